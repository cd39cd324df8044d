// Stand-in for the host IDE: finds the provider of a named connection, or of an offline database file.
package oracle.javatools.db;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;

public class DBObjectProviderFactory
{
  private static final Map<String, OfflineDBObjectProvider> _offline = new HashMap<String, OfflineDBObjectProvider>();

  /** The database of the IDE's connection of that name. */
  public static DBObjectProvider findOrCreateProvider(String connectionName)
  {
    DatabaseProvider provider = DatabaseConnections.getInstance().getReferenceable(connectionName);
    if (provider == null)
    {
      throw new IllegalArgumentException("No database connection named " + connectionName);
    }
    return provider.getDatabase();
  }

  /** The offline database whose provider file is at url (the file need not be written yet). */
  public static DBObjectProvider findOrCreateProvider(URL url)
  {
    OfflineDBObjectProvider provider = _offline.get(url.toString());
    if (provider == null)
    {
      provider = new OfflineDBObjectProvider(url);
      _offline.put(url.toString(), provider);
    }
    return provider;
  }
}
