// Stand-in for the host IDE: the modeler's side of one open diagram: its IDE context and its own
// extensions (reference manager, mediation, graphic bridge, ...); an extension it lacks is asked of
// the diagram config.
package oracle.modeler.config;

import ilog.views.IlvManager;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.core.context.IdeContextPlugin;
import oracle.ide.Context;

public class ModelerContext
{
  private static final Map<DiagramContext, ModelerContext> _contexts = new WeakHashMap<DiagramContext, ModelerContext>();

  private final DiagramContext _diagramContext;
  private final ModelerConfig _rootConfig;
  private final Map<Class<?>, Object> _extensions = new HashMap<Class<?>, Object>();

  private ModelerContext(DiagramContext diagramContext, ModelerConfig rootConfig)
  {
    _diagramContext = diagramContext;
    _rootConfig = rootConfig;
    _extensions.put(IlvManager.class, diagramContext.getManagerView().getManager());
  }

  /** The modeler context of an open diagram, or null. */
  public static ModelerContext getContext(DiagramContext diagramContext)
  {
    return _contexts.get(diagramContext);
  }

  /** Makes the modeler context of an open diagram shown by a root config. */
  static ModelerContext create(DiagramContext diagramContext, ModelerConfig rootConfig)
  {
    ModelerContext context = new ModelerContext(diagramContext, rootConfig);
    _contexts.put(diagramContext, context);
    return context;
  }

  /** The IDE context of the diagram's editor. */
  public Context getIdeContext()
  {
    return ((IdeContextPlugin) _diagramContext.getPlugin(IdeContextPlugin.class)).getContext();
  }

  public DiagramContext getDiagramContext()
  {
    return _diagramContext;
  }

  public ModelerConfig getRootConfig()
  {
    return _rootConfig;
  }

  /** The context's extension of that class, else the diagram config's, else null. */
  @SuppressWarnings("unchecked")
  public <T> T getExtension(Class<T> key)
  {
    Object value = _extensions.get(key);
    return value != null ? (T) value : _rootConfig.getExtension(key);
  }

  public void putExtension(Class<?> key, Object value)
  {
    _extensions.put(key, value);
  }

  /** Forgets the context: its diagram was closed. */
  void dispose()
  {
    _contexts.remove(_diagramContext);
  }
}
