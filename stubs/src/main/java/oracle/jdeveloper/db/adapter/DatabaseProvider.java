// Stand-in for the host IDE: a named database connection: JDBC URL, user and password.
package oracle.jdeveloper.db.adapter;

import java.sql.DriverManager;
import java.sql.SQLException;

import oracle.javatools.db.Database;

public class DatabaseProvider
{
  private final String _name;
  private final String _url;
  private final String _user;
  private final String _password;
  private Database _database;

  /** user and password may be null (empty). */
  public DatabaseProvider(String name, String url, String user, String password)
  {
    _name = name;
    _url = url;
    _user = user == null ? "" : user;
    _password = password == null ? "" : password;
  }

  public String getName()
  {
    return _name;
  }

  /** "url", "user", "password", or "driver" (the class of the JDBC driver for the URL); else null. */
  public String getProperty(String key)
  {
    switch (key)
    {
      case "url":
        return _url;
      case "user":
        return _user;
      case "password":
        return _password;
      case "driver":
        try
        {
          return DriverManager.getDriver(_url).getClass().getName();
        }
        catch (SQLException e)
        {
          return null;
        }
      default:
        return null;
    }
  }

  /** The online database of this connection (one per connection). */
  public Database getDatabase()
  {
    if (_database == null)
    {
      _database = new Database(_name, _url, _user, _password);
    }
    return _database;
  }
}
