// Stand-in for the host IDE: entry point of the EJB support (module engines, facade factories,
// persistence.xml, the EJB generation log).
package oracle.jdeveloper.ejb;

import java.io.PrintWriter;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.util.Namespace;
import oracle.javatools.dialogs.DialogQueue;
import oracle.jdeveloper.ejb.cmp.CmpGenerator;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.toplink.workbench.addin.TopLinkAddin;
import oracle.toplink.workbench.addin.application.TopLinkContextManager;
import oracle.toplink.workbench.addin.application.TopLinkPersistenceConfigurationContext;

public class EjbAppManager
{
  private static final Map<Project, EjbModuleEngine> _engines = new IdentityHashMap<Project, EjbModuleEngine>();
  private static boolean _logPageShown;

  /** The project's EJB module engine (one per project). */
  public static synchronized EjbModuleEngine getEjbModuleEngine(Project project)
  {
    EjbModuleEngine engine = _engines.get(project);
    if (engine == null)
    {
      engine = new EjbModuleEngine(project);
      _engines.put(project, engine);
    }
    return engine;
  }

  /** The project's EJB module engine, or null while the project has no Java source folder. */
  public static EjbModuleEngine findEjbModuleEngine(Project project)
  {
    for (java.net.URL root : PathsConfiguration.getInstance(project).getJavaContentSet().getAllRootDirs().asList())
    {
      if (URLFileSystem.toFile(root).isDirectory())
      {
        return getEjbModuleEngine(project);
      }
    }
    return null;
  }

  public static EjbModuleContainer getEjbModuleContainer(Project project)
  {
    return new EjbModuleContainer(project);
  }

  /** The factory of a facade type; only "EJB30_SESSION_FACADE_TYPE" is known, others give null. */
  public static SessionFacadeFactory getSessionFacadeFactory(String type)
  {
    return "EJB30_SESSION_FACADE_TYPE".equals(type) ? new SessionFacadeFactory() : null;
  }

  /** The project's persistence configuration; an empty persistence.xml is written when it has none. */
  public static TopLinkPersistenceConfigurationContext findOrCreatePersistenceXml(Project project)
  {
    TopLinkContextManager manager = TopLinkAddin.getAddin().getContextManager();
    Iterator<TopLinkPersistenceConfigurationContext> contexts = manager.persistenceConfigurationContexts(project);
    if (contexts.hasNext())
    {
      return contexts.next();
    }
    Context context = new Context();
    context.setProject(project);
    return manager.createPersistenceConfiguration(getEjbModuleContainer(project).getPersistenceXmlURL(), context);
  }

  public static CmpGenerator newCmpGenerator(Namespace namespace)
  {
    return new CmpGenerator(namespace);
  }

  /** The EJB generation log: printed lines go to standard output. */
  public static PrintWriter getGenLogPrintWriter()
  {
    return new PrintWriter(System.out, true);
  }

  /** Brings up the log window; the first time it is opened that is shown. */
  public static synchronized void showEjbGenLogPage()
  {
    if (!_logPageShown)
    {
      _logPageShown = true;
      DialogQueue.print("window", "EJB Log", "opened");
    }
  }
}
