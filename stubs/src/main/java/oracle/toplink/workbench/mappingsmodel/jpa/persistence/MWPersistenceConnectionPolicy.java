// Stand-in for the host IDE: the data sources of a persistence unit, kept in its persistence.xml.
package oracle.toplink.workbench.mappingsmodel.jpa.persistence;

public class MWPersistenceConnectionPolicy
{
  /** The unit property that also carries the JTA data source. */
  private static final String JTA_DATA_SOURCE_PROPERTY = "javax.persistence.jtaDataSource";

  private final MWPersistenceUnit _unit;

  MWPersistenceConnectionPolicy(MWPersistenceUnit unit)
  {
    _unit = unit;
  }

  public String getJtaDatasourceName()
  {
    return _unit.childText("jta-data-source");
  }

  public String getNonJtaDatasourceName()
  {
    return _unit.childText("non-jta-data-source");
  }

  public void setJtaDatasourceName(String name)
  {
    _unit.setChildText("jta-data-source", name);
  }

  /** Records the JTA data source as the unit property javax.persistence.jtaDataSource. */
  public void setJtaDatasourcePropertyName(String name)
  {
    _unit.setProperty(JTA_DATA_SOURCE_PROPERTY, name);
  }
}
