// Stand-in for the host IDE: the editable state of a new persistence unit; building it adds the unit to
// persistence.xml.
package oracle.toplink.workbench.addin.model.stateobject.jpa.persistence;

import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceUnit;

public class PersistenceUnitStateObject
{
  private final PersistenceConfigurationStateObject _parent;
  private String _name;

  PersistenceUnitStateObject(PersistenceConfigurationStateObject parent, String name)
  {
    _parent = parent;
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public void setName(String name)
  {
    _name = name;
  }

  /** Adds the unit to the file under the given name, or under the state's name when it is null. */
  public MWPersistenceUnit buildPersistenceUnit(String name)
  {
    if (_parent.isReadOnly())
    {
      throw new IllegalStateException("The persistence configuration is read-only");
    }
    return _parent.getConfiguration().addPersistenceUnit(name != null ? name : _name);
  }
}
