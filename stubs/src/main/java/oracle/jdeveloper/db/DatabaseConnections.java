// Stand-in for the host IDE: a registry of named database connections; getInstance() is the IDE's own,
// filled by the example's connect gesture.
package oracle.jdeveloper.db;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.jdeveloper.db.adapter.DatabaseProvider;

public class DatabaseConnections
{
  private static final DatabaseConnections IDE_CONNECTIONS = new DatabaseConnections();

  private final Map<String, DatabaseProvider> _connections = new LinkedHashMap<String, DatabaseProvider>();

  public static DatabaseConnections getInstance()
  {
    return IDE_CONNECTIONS;
  }

  /** Adds (or replaces) the connection of the provider's name. */
  public void addConnection(DatabaseProvider provider)
  {
    _connections.put(provider.getName(), provider);
  }

  /** The connection of that name, or null. */
  public DatabaseProvider getReferenceable(String name)
  {
    return _connections.get(name);
  }
}
