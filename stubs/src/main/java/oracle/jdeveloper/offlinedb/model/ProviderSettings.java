// Stand-in for the host IDE: the settings of an offline database: its id, name and data types.
package oracle.jdeveloper.offlinedb.model;

import java.util.UUID;

public class ProviderSettings
{
  private String _id = UUID.randomUUID().toString();
  private String _name;
  private final DataTypeSettings _dataTypes = new DataTypeSettings();

  public String getID()
  {
    return _id;
  }

  public void setID(String id)
  {
    _id = id;
  }

  public String getName()
  {
    return _name;
  }

  public void setName(String name)
  {
    _name = name;
  }

  public DataTypeSettings getDataTypeSettings()
  {
    return _dataTypes;
  }

  /** Copies the name and data types to target; target keeps its own id. */
  public void copyTo(ProviderSettings target)
  {
    target.setName(_name);
    target.getDataTypeSettings().setSource(_dataTypes.getSource());
  }
}
