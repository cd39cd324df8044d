// Stand-in for the host IDE: the driver parameters of a JDBC data-source file (URL, driver, user,
// password).
package oracle.jdeveloper.xml.wl.jdbc;

public class JdbcDriverParams
{
  private String _url;
  private String _driverName;
  private String _user;
  private String _passwordEncrypted;
  private Boolean _usePasswordIndirection;

  public String getUrl()
  {
    return _url;
  }

  public void setUrl(String url)
  {
    _url = url;
  }

  public String getDriverName()
  {
    return _driverName;
  }

  public void setDriverName(String driverName)
  {
    _driverName = driverName;
  }

  public String getUser()
  {
    return _user;
  }

  public void setUser(String user)
  {
    _user = user;
  }

  public String getPasswordEncrypted()
  {
    return _passwordEncrypted;
  }

  public void setPasswordEncrypted(String passwordEncrypted)
  {
    _passwordEncrypted = passwordEncrypted;
  }

  public Boolean getUsePasswordIndirection()
  {
    return _usePasswordIndirection;
  }

  /** null leaves the setting out of the file. */
  public void setUsePasswordIndirection(Boolean usePasswordIndirection)
  {
    _usePasswordIndirection = usePasswordIndirection;
  }
}
