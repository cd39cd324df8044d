// Stand-in for the host IDE: the persistence addin; it holds the context manager and its plugins.
package oracle.toplink.workbench.addin;

import java.util.HashMap;
import java.util.Map;

import oracle.toplink.workbench.addin.application.TopLinkContextManager;
import oracle.toplink.workbench.addin.application.TopLinkPersistenceConfigurationContext;
import oracle.toplink.workbench.framework.context.WorkbenchContext;
import oracle.toplink.workbench.mappingsplugin.MappingsPlugin;

public class TopLinkAddin
{
  private static final TopLinkAddin ADDIN = new TopLinkAddin();

  private final TopLinkContextManager _contextManager = new TopLinkContextManager();
  private final Map<Class<?>, Object> _plugins = new HashMap<Class<?>, Object>();

  private TopLinkAddin()
  {
    _plugins.put(TopLinkPersistenceConfigurationContext.class, new MappingsPlugin());
  }

  public static TopLinkAddin getAddin()
  {
    return ADDIN;
  }

  public TopLinkContextManager getContextManager()
  {
    return _contextManager;
  }

  /** The plugin that serves contexts of the given class, or null. */
  public Object getPlugin(Class<?> contextClass)
  {
    return _plugins.get(contextClass);
  }

  /** A plain context, not yet set up for JPA. */
  public WorkbenchContext buildWorkbenchContext()
  {
    return new WorkbenchContext(false);
  }
}
