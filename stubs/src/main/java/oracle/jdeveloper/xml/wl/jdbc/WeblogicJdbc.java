// Stand-in for the host IDE: the content of a JDBC data-source file.
package oracle.jdeveloper.xml.wl.jdbc;

public class WeblogicJdbc
{
  private String _name;
  private final JdbcDataSourceParams _dataSourceParams = new JdbcDataSourceParams();
  private JdbcDriverParams _driverParams;

  public String getName()
  {
    return _name;
  }

  public void setName(String name)
  {
    _name = name;
  }

  public JdbcDataSourceParams getJdbcDataSourceParams()
  {
    return _dataSourceParams;
  }

  public JdbcDriverParams getOrCreateJdbcDriverParams()
  {
    if (_driverParams == null)
    {
      _driverParams = new JdbcDriverParams();
    }
    return _driverParams;
  }
}
