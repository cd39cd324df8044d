// Stand-in for the host IDE: the EJB 3.0 session facade factory, which lists the persistence units
// (entity containers) a facade can use.
package oracle.jdeveloper.ejb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.toplink.workbench.addin.TopLinkAddin;
import oracle.toplink.workbench.addin.application.TopLinkPersistenceConfigurationContext;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceUnit;

public class SessionFacadeFactory
{
  SessionFacadeFactory()
  {
  }

  /** One wrapper per persistence unit of every open project. */
  public List<PersistenceProviderWrapper> getEntityContainerWrappers()
  {
    List<PersistenceProviderWrapper> wrappers = new ArrayList<PersistenceProviderWrapper>();
    for (Project project : Ide.getProjects())
    {
      Iterator<TopLinkPersistenceConfigurationContext> contexts =
        TopLinkAddin.getAddin().getContextManager().persistenceConfigurationContexts(project);
      while (contexts.hasNext())
      {
        Iterator<MWPersistenceUnit> units = contexts.next().getModelObject().persistenceUnits();
        while (units.hasNext())
        {
          MWPersistenceUnit unit = units.next();
          wrappers.add(new PersistenceUnitWrapper(unit.getName(),
                                                  EjbAppManager.getEjbModuleContainer(project).getPersistenceXmlURL(),
                                                  project, unit));
        }
      }
    }
    return wrappers;
  }
}
