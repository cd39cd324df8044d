// Stand-in for the host IDE: the database connections of one application (workspace).
package oracle.jdeveloper.db;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.Workspace;

public class AppDatabaseConnections extends DatabaseConnections
{
  private static final Map<String, AppDatabaseConnections> _byWorkspace = new HashMap<String, AppDatabaseConnections>();

  /** The connections of the context's workspace. */
  public static AppDatabaseConnections getAppDatabaseConnections(Context context)
  {
    Workspace workspace = context == null ? null : context.getWorkspace();
    String key = workspace == null || workspace.getURL() == null ? "" : workspace.getURL().toString();
    AppDatabaseConnections connections = _byWorkspace.get(key);
    if (connections == null)
    {
      connections = new AppDatabaseConnections();
      _byWorkspace.put(key, connections);
    }
    return connections;
  }
}
