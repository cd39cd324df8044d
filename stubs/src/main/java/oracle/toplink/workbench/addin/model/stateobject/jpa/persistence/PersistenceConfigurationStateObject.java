// Stand-in for the host IDE: the editable state of a persistence.xml while a dialog adds a unit to it.
package oracle.toplink.workbench.addin.model.stateobject.jpa.persistence;

import oracle.toplink.workbench.addin.application.TopLinkContextManager;
import oracle.toplink.workbench.addin.application.TopLinkPersistenceProjectContext;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceConfiguration;

public class PersistenceConfigurationStateObject
{
  private final TopLinkPersistenceProjectContext _projectContext;
  private final MWPersistenceConfiguration _configuration;
  private final boolean _readOnly;
  private PersistenceUnitStateObject _unitStateObject;

  public PersistenceConfigurationStateObject(TopLinkPersistenceProjectContext projectContext,
                                             MWPersistenceConfiguration configuration,
                                             TopLinkContextManager contextManager, boolean readOnly)
  {
    _projectContext = projectContext;
    _configuration = configuration;
    _readOnly = readOnly;
  }

  /** Starts a new unit, named after the project (made unique in the file). */
  public PersistenceUnitStateObject buildUnitStateObject()
  {
    String base = _projectContext.getProject().getShortLabel().replaceFirst("\\.jpr$", "");
    String name = base;
    for (int i = 1; _configuration.getPersistenceUnit(name) != null; i++)
    {
      name = base + i;
    }
    _unitStateObject = new PersistenceUnitStateObject(this, name);
    return _unitStateObject;
  }

  public PersistenceUnitStateObject getUnitStateObject()
  {
    return _unitStateObject;
  }

  public MWPersistenceConfiguration getConfiguration()
  {
    return _configuration;
  }

  public boolean isReadOnly()
  {
    return _readOnly;
  }
}
