// Stand-in for the host IDE: the configuration of a diagram type or of one of its shapes. A config
// holds extensions by class (filled once by initConfig); a config without an extension asks its
// parent, up to the diagram (root) config. Graphics and managers are bound to the config that made
// them.
package oracle.modeler.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import oracle.diagram.core.context.DiagramContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.undo.ModelerUndoableStepManager;

public class ModelerConfig
{
  private static final Map<Object, ModelerConfig> _bindings = new WeakHashMap<Object, ModelerConfig>();

  private final Map<Class<?>, Object> _extensions = new LinkedHashMap<Class<?>, Object>();
  private final List<ModelerConfig> _children = new ArrayList<ModelerConfig>();
  private ModelerConfig _parent;
  private String _id;

  /** Fills the extensions; runs once. A diagram (root) config gets the element reference factory. */
  protected void initConfig()
  {
    if (_parent == null)
    {
      putExtension(ElementReferenceFactory.class, new ElementReferenceFactory());
    }
  }

  /**
   * Puts the config under its parent (null for a diagram config) with its id, runs initConfig and
   * adds the extensions of its DiagramExtension.
   */
  public void initialize(ModelerConfig parent, String id)
  {
    _parent = parent;
    _id = id;
    if (parent != null)
    {
      parent._children.add(this);
    }
    initConfig();
    DiagramExtension diagramExtension = (DiagramExtension) _extensions.get(DiagramExtension.class);
    if (diagramExtension != null)
    {
      _extensions.putAll(diagramExtension.getExtensions(this));
    }
  }

  public String getId()
  {
    return _id;
  }

  /** The type of element the config shows; by default its id. */
  public String getType()
  {
    return getId();
  }

  /** Puts an extension under its class; a null value takes it away. */
  public void putExtension(Class<?> key, Object value)
  {
    if (value == null)
    {
      _extensions.remove(key);
    }
    else
    {
      _extensions.put(key, value);
    }
  }

  /** The extension of that class, from this config or else from its parents; null when none has it. */
  @SuppressWarnings("unchecked")
  public <T> T getExtension(Class<T> key)
  {
    for (ModelerConfig config = this; config != null; config = config._parent)
    {
      Object value = config._extensions.get(key);
      if (value != null)
      {
        return (T) value;
      }
    }
    return null;
  }

  /** Whether the value is one of the extensions of this config or of its parents. */
  public boolean holdsExtension(Object value)
  {
    for (ModelerConfig config = this; config != null; config = config._parent)
    {
      if (config._extensions.containsValue(value))
      {
        return true;
      }
    }
    return false;
  }

  public ModelerConfig getRootConfig()
  {
    ModelerConfig config = this;
    while (config._parent != null)
    {
      config = config._parent;
    }
    return config;
  }

  /** The config under the root whose type is type (the root itself when it has that type), else null. */
  public ModelerConfig getConfigByType(String type)
  {
    ModelerConfig root = getRootConfig();
    if (type.equals(root.getType()))
    {
      return root;
    }
    for (ModelerConfig child : root._children)
    {
      if (type.equals(child.getType()))
      {
        return child;
      }
    }
    return null;
  }

  /** The configs under this one, in the order they were added. */
  public List<ModelerConfig> getChildren()
  {
    return new ArrayList<ModelerConfig>(_children);
  }

  /** The config that made the graphic, or null. */
  public static ModelerConfig getConfig(IlvGraphic graphic)
  {
    return _bindings.get(graphic);
  }

  /** The diagram config of the manager, or null. */
  public static ModelerConfig getConfig(IlvManager manager)
  {
    return _bindings.get(manager);
  }

  /** Records which config made a graphic, or which diagram config a manager shows. */
  public static void bind(Object graphicOrManager, ModelerConfig config)
  {
    _bindings.put(graphicOrManager, config);
  }

  /** Installs the config in an open diagram: makes the diagram's modeler context (the first time), then installs the config in it. */
  public void install(DiagramContext context)
  {
    ModelerContext modelerContext = ModelerContext.getContext(context);
    if (modelerContext == null)
    {
      modelerContext = ModelerContext.create(context, getRootConfig());
    }
    install(modelerContext);
  }

  /** The diagram config gives the modeler context its services: references, mediation, graphics, undo steps. */
  public void install(ModelerContext context)
  {
    if (_parent == null)
    {
      IlvManager manager = context.getExtension(IlvManager.class);
      context.putExtension(ElementReferenceManager.class, new ElementReferenceManager(manager));
      context.putExtension(MediationManager.class, new MediationManager(context));
      context.putExtension(ModelerGraphicBridge.class, new ModelerGraphicBridge(context));
      context.putExtension(ModelerUndoableStepManager.class, new ModelerUndoableStepManager());
    }
  }

  /** The diagram config stops the context's mediation and forgets the context: the diagram is closed. */
  public void deinstall(ModelerContext context)
  {
    if (_parent == null)
    {
      context.getExtension(MediationManager.class).dispose();
      context.dispose();
    }
  }
}
