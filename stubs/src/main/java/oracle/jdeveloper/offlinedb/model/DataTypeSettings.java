// Stand-in for the host IDE: the data types of an offline database: the kind of database they follow.
package oracle.jdeveloper.offlinedb.model;

public class DataTypeSettings
{
  private String _source;

  public String getSource()
  {
    return _source;
  }

  public void setSource(String source)
  {
    _source = source;
  }
}
