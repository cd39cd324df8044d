// Stand-in for the host IDE: the graphics a gesture applies to, grouped for the handlers (extensions)
// of their configs.
package oracle.modeler.config;

import ilog.views.IlvGraphic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GraphicGrouper
{
  public enum GroupType
  {
    MAIN_SELECTION
  }

  private final ModelerContext _context;
  private final List<IlvGraphic> _selection;

  public GraphicGrouper(ModelerContext context, Collection<IlvGraphic> selection)
  {
    _context = context;
    _selection = new ArrayList<IlvGraphic>(selection);
  }

  public ModelerContext getContext()
  {
    return _context;
  }

  /** The graphics of the group whose config has this extension. */
  public Collection<IlvGraphic> getExtensionGraphics(Object extension, GroupType type)
  {
    List<IlvGraphic> graphics = new ArrayList<IlvGraphic>();
    for (IlvGraphic graphic : _selection)
    {
      if (ModelerConfig.getConfig(graphic).holdsExtension(extension))
      {
        graphics.add(graphic);
      }
    }
    return graphics;
  }
}
