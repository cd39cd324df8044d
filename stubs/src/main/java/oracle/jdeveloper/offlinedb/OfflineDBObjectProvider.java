// Stand-in for the host IDE: an offline database: a folder under the project's database/ folder with
// its provider file NAME.offlinedb and one plain text file per table, view or synonym,
// SCHEMA.NAME.table (.view, .synonym), holding one column a line: NAME TYPE[(SIZE[,SCALE])] [pk].
package oracle.jdeveloper.offlinedb;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.db.Column;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.db.Schema;
import oracle.javatools.db.SchemaObject;
import oracle.jdeveloper.offlinedb.browser.ProviderNode;
import oracle.jdeveloper.offlinedb.browser.SchemaObjectNode;
import oracle.jdeveloper.offlinedb.model.OfflineDBProjectSettings;
import oracle.jdeveloper.offlinedb.model.ProviderSettings;

public class OfflineDBObjectProvider implements DBObjectProvider
{
  /** The file extensions of the object files, by object type. */
  private static final String[] TYPES = { "TABLE", "VIEW", "SYNONYM" };

  private final URL _url;

  /** The offline database whose provider file is at url (use DBObjectProviderFactory). */
  public OfflineDBObjectProvider(URL url)
  {
    _url = url;
  }

  /** The offline database of the project whose settings have that id, or null. */
  public static OfflineDBObjectProvider findProvider(Project project, String id)
  {
    for (URL base : OfflineDBProjectSettings.getDatabaseSettings(project).getContentSet().getAllRootDirs().asList())
    {
      File[] folders = URLFileSystem.toFile(base).listFiles(File::isDirectory);
      if (folders == null)
        continue;
      for (File folder : folders)
      {
        URL url = OfflineDBUtil.getProviderURL(base, folder.getName());
        if (URLFileSystem.exists(url))
        {
          OfflineDBObjectProvider provider = (OfflineDBObjectProvider) DBObjectProviderFactory.findOrCreateProvider(url);
          if (id.equals(provider.getSettings().getID()))
            return provider;
        }
      }
    }
    return null;
  }

  /** The offline database of the context's node (its provider file or one of its tables), or null. */
  public static OfflineDBObjectProvider getDBObjectProvider(Context context)
  {
    Node node = context == null ? null : context.getNode();
    if (node instanceof ProviderNode)
      return (OfflineDBObjectProvider) DBObjectProviderFactory.findOrCreateProvider(node.getURL());
    if (node instanceof SchemaObjectNode)
      return ((SchemaObjectNode) node).getProvider();
    return null;
  }

  public ProviderSettings getSettings()
  {
    try
    {
      return ((ProviderNode) NodeFactory.findOrCreate(ProviderNode.class, _url)).getSettings();
    }
    catch (IllegalAccessException | InstantiationException e)
    {
      throw new IllegalStateException("Cannot open " + _url, e);
    }
  }

  public String getName()
  {
    return getSettings().getName();
  }

  /**
   * The file of SCHEMA.NAME (or NAME), as given or in upper case; a NAME with no file of its own finds
   * the first SCHEMA.NAME file of any schema; else null.
   */
  public URL findFile(String qualifiedName)
  {
    for (String name : new String[] { qualifiedName, qualifiedName.toUpperCase() })
    {
      for (String type : TYPES)
      {
        URL url = fileURL(name, type);
        if (URLFileSystem.exists(url))
          return url;
      }
    }
    File[] files = URLFileSystem.toFile(URLFileSystem.getParent(_url)).listFiles();
    if (qualifiedName.indexOf('.') < 0 && files != null)
    {
      Arrays.sort(files);
      for (File file : files)
      {
        for (String type : TYPES)
        {
          if (file.getName().toUpperCase().endsWith("." + qualifiedName.toUpperCase() + "." + type))
            return URLFactory.newFileURL(file);
        }
      }
    }
    return null;
  }

  /** Writes the object's file, replacing any file of the same name. */
  public void putSchemaObject(SchemaObject object) throws IOException
  {
    for (String type : TYPES)
    {
      Files.deleteIfExists(URLFileSystem.toFile(fileURL(object.getQualifiedName(), type)).toPath());
    }
    File file = URLFileSystem.toFile(fileURL(object.getQualifiedName(), object.getType()));
    file.getParentFile().mkdirs();
    List<String> lines = new ArrayList<String>();
    lines.add("# " + object.getType() + " " + object.getQualifiedName() + ": NAME TYPE[(SIZE[,SCALE])] [pk]");
    for (Column column : object.getColumns())
    {
      lines.add(column.toString());
    }
    Files.write(file.toPath(), lines, StandardCharsets.UTF_8);
  }

  /** Reads an object file SCHEMA.NAME.type (or NAME.type). */
  public static SchemaObject readFile(URL url) throws IOException
  {
    File file = URLFileSystem.toFile(url);
    String fileName = file.getName();
    int extension = fileName.lastIndexOf('.');
    String qualified = fileName.substring(0, extension);
    int dot = qualified.indexOf('.');
    List<Column> columns = new ArrayList<Column>();
    for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8))
    {
      if (!line.trim().isEmpty() && !line.trim().startsWith("#"))
        columns.add(Column.parse(line));
    }
    return new SchemaObject(dot < 0 ? null : new Schema(qualified.substring(0, dot)),
                            qualified.substring(dot + 1), fileName.substring(extension + 1).toUpperCase(), columns);
  }

  private URL fileURL(String qualifiedName, String type)
  {
    return URLFactory.newURL(URLFileSystem.getParent(_url), qualifiedName + "." + type.toLowerCase());
  }
}
