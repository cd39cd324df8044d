// Stand-in for the host IDE: a JPA persistence unit of a project's persistence.xml.
package oracle.jdeveloper.ejb;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceUnit;

public class PersistenceUnitWrapper extends PersistenceProviderWrapper
{
  /**
   * persistenceURL (the persistence.xml holding the unit) and unit (its model) may be null; the
   * stand-in finds the unit again by name and project.
   */
  public PersistenceUnitWrapper(String name, URL persistenceURL, Project project, MWPersistenceUnit unit)
  {
    super(name, project);
  }
}
