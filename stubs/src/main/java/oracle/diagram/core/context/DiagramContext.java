// Stand-in for the host IDE: one open diagram: the view of its manager and its plugins (each kept
// under its class).
package oracle.diagram.core.context;

import ilog.views.IlvManagerView;

import java.util.LinkedHashMap;
import java.util.Map;

public class DiagramContext
{
  private final IlvManagerView _view;
  private final Map<Class<?>, Object> _plugins = new LinkedHashMap<Class<?>, Object>();

  public DiagramContext(IlvManagerView view)
  {
    _view = view;
  }

  public IlvManagerView getManagerView()
  {
    return _view;
  }

  public void addPlugin(Object plugin)
  {
    _plugins.put(plugin.getClass(), plugin);
  }

  /** The plugin of that class, or null. */
  public Object getPlugin(Class<?> type)
  {
    return _plugins.get(type);
  }
}
