// Stand-in for the host IDE: the diagram plugin that handles drops: one drop handler per kind of data
// (data flavor) dropped.
package oracle.diagram.framework.dragdrop;

import java.awt.datatransfer.DataFlavor;
import java.util.LinkedHashMap;
import java.util.Map;

public class DiagramDropPlugin
{
  private final Map<DataFlavor, Object> _handlers = new LinkedHashMap<DataFlavor, Object>();

  public void setDropHandler(DataFlavor flavor, Object handler)
  {
    _handlers.put(flavor, handler);
  }

  /** The handler of drops of that flavor, or null. */
  public Object getDropHandler(DataFlavor flavor)
  {
    return _handlers.get(flavor);
  }
}
