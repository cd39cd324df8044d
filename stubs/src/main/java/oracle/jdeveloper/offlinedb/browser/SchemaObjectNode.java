// Stand-in for the host IDE: the offline database browser's node of one table, view or synonym: its
// file in the database's folder.
package oracle.jdeveloper.offlinedb.browser;

import java.io.IOException;
import java.net.URL;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.db.DBObject;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.SchemaObject;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdeveloper.offlinedb.model.OfflineDBProjectSettings;

public class SchemaObjectNode extends Node
{
  static
  {
    NodeFactory.registerType("table", SchemaObjectNode.class);
    NodeFactory.registerType("view", SchemaObjectNode.class);
    NodeFactory.registerType("synonym", SchemaObjectNode.class);
  }

  public SchemaObjectNode(URL url)
  {
    super(url);
  }

  /** The node of table (SCHEMA.NAME or NAME) in the project's offline database of that name, or null. */
  public static SchemaObjectNode find(Project project, String database, String table)
  {
    URL base = OfflineDBProjectSettings.getDatabaseSettings(project).getContentSet().getAllRootDirs().getFirstEntry();
    OfflineDBObjectProvider provider =
      (OfflineDBObjectProvider) DBObjectProviderFactory.findOrCreateProvider(OfflineDBUtil.getProviderURL(base, database));
    URL url = provider.findFile(table);
    if (url == null)
    {
      return null;
    }
    try
    {
      return (SchemaObjectNode) NodeFactory.findOrCreate(SchemaObjectNode.class, url);
    }
    catch (IllegalAccessException | InstantiationException e)
    {
      throw new IllegalStateException("Cannot open " + url, e);
    }
  }

  /** The offline database of the folder that holds this file. */
  public OfflineDBObjectProvider getProvider()
  {
    URL folder = URLFileSystem.getParent(getURL());
    URL base = URLFileSystem.getParent(folder);
    return (OfflineDBObjectProvider) DBObjectProviderFactory.findOrCreateProvider(
      OfflineDBUtil.getProviderURL(base, URLFileSystem.getFileName(folder)));
  }

  /** The object with its columns, read from the file. */
  public SchemaObject getSchemaObject()
  {
    try
    {
      return OfflineDBObjectProvider.readFile(getURL());
    }
    catch (IOException e)
    {
      throw new IllegalStateException("Cannot read " + getURL(), e);
    }
  }

  public DBObject getDBObject()
  {
    return getSchemaObject();
  }
}
