// Stand-in for the host IDE: tests and builds the navigator nodes of online database objects.
package oracle.ide.db.model;

import java.sql.SQLException;

import oracle.javatools.db.Database;
import oracle.javatools.db.SchemaObject;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseProvider;

public class DBObjectNodeUtil
{
  /** Whether object is an online node of that type (TABLE, VIEW or SYNONYM). */
  public static boolean isOnlineNodeOfType(String type, Object object)
  {
    return object instanceof DBObjectNode && type.equalsIgnoreCase(((DBObjectNode) object).getType());
  }

  /**
   * The node of SCHEMA.NAME (or NAME) in the IDE connection of that name, its type read from the
   * database's metadata; null when there is no such connection or object.
   */
  public static DBObjectNode findOnlineNode(String connectionName, String qualifiedName) throws SQLException
  {
    DatabaseProvider provider = DatabaseConnections.getInstance().getReferenceable(connectionName);
    if (provider == null)
    {
      return null;
    }
    Database database = provider.getDatabase();
    SchemaObject object = Database.readSchemaObject(database.getConnection().getMetaData(), qualifiedName);
    if (object == null)
    {
      return null;
    }
    return new DBObjectNode(connectionName, object.getSchema() == null ? null : object.getSchema().getName(),
                            object.getName(), object.getType());
  }
}
