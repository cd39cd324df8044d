// Stand-in for the host IDE: makes a dropped database node's connection one of the application's.
package oracle.jdeveloper.db.model;

import java.sql.SQLException;

import oracle.ide.Context;
import oracle.ide.db.model.DBObjectNode;
import oracle.javatools.db.Database;
import oracle.javatools.dialogs.DialogQueue;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseProvider;

public class AppDBDropHelper
{
  /**
   * Adds the node's IDE connection to the application's connections when it is not there yet and
   * gives its database, connected; null (with an error shown) when there is no such connection or it
   * cannot connect.
   */
  public static Database ensureConnectionInApp(DBObjectNode node, Context context)
  {
    String name = node.getConnectionName();
    AppDatabaseConnections app = AppDatabaseConnections.getAppDatabaseConnections(context);
    DatabaseProvider provider = app.getReferenceable(name);
    if (provider == null)
    {
      provider = DatabaseConnections.getInstance().getReferenceable(name);
      if (provider == null)
      {
        DialogQueue.print("error", "Database Connection", "No connection named " + name);
        return null;
      }
      app.addConnection(provider);
    }
    Database database = provider.getDatabase();
    try
    {
      database.getConnection();
    }
    catch (SQLException e)
    {
      DialogQueue.print("error", "Database Connection", "Cannot connect " + name + ": " + e.getMessage());
      return null;
    }
    return database;
  }
}
