// Stand-in for the host IDE: fills a JDBC data-source file from a database connection.
package oracle.jdeveloper.xml.wl.jdbc;

import oracle.jdeveloper.db.adapter.DatabaseProvider;

public class WeblogicJdbcUtil
{
  /** Copies the connection's URL, driver and user into the node; the JNDI name is jdbc/NAMEDS. */
  public static void SyncJdbcConnection(DatabaseProvider provider, WeblogicJdbcNode node, String name)
  {
    WeblogicJdbc jdbc = node.getWeblogicJdbc();
    jdbc.setName(name);
    jdbc.getJdbcDataSourceParams().setJndiName("jdbc/" + name + "DS");
    JdbcDriverParams driver = jdbc.getOrCreateJdbcDriverParams();
    driver.setUrl(provider.getProperty("url"));
    driver.setDriverName(provider.getProperty("driver"));
    driver.setUser(provider.getProperty("user"));
  }
}
