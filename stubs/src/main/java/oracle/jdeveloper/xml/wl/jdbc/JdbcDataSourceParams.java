// Stand-in for the host IDE: the data-source parameters of a JDBC data-source file (JNDI name, scope).
package oracle.jdeveloper.xml.wl.jdbc;

public class JdbcDataSourceParams
{
  private String _jndiName;
  private String _scope;

  public String getJndiName()
  {
    return _jndiName;
  }

  public void setJndiName(String jndiName)
  {
    _jndiName = jndiName;
  }

  public String getScope()
  {
    return _scope;
  }

  public void setScope(String scope)
  {
    _scope = scope;
  }
}
