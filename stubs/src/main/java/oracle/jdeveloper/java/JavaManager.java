// Stand-in for the host IDE: the Java model of a project; source files are parsed from disk and cached
// per URL, and re-parsed when the file changed on disk outside a transaction.
package oracle.jdeveloper.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;

public class JavaManager
{
  private static final Map<Project, JavaManager> _managers = new IdentityHashMap<Project, JavaManager>();

  private final Project _project;
  private final Map<String, SourceFile> _files = new HashMap<String, SourceFile>();

  private JavaManager(Project project)
  {
    _project = project;
  }

  public static synchronized JavaManager getJavaManager(Project project)
  {
    JavaManager manager = _managers.get(project);
    if (manager == null)
    {
      manager = new JavaManager(project);
      _managers.put(project, manager);
    }
    return manager;
  }

  /**
   * The parsed file of a URL, or null when there is no such file. The cached parse is kept while
   * the text on disk is the one it was read from (or while a transaction is open on it); when the
   * file changed on disk it is re-parsed, and the old parse expires.
   */
  public synchronized SourceFile getSourceFile(URL url)
  {
    String key = key(url);
    SourceFile cached = _files.get(key);
    if (cached != null && cached.getTransaction() != null)
    {
      return cached;
    }
    File file = URLFileSystem.toFile(url);
    if (!file.isFile())
    {
      return null;
    }
    String text;
    try
    {
      text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
    catch (IOException e)
    {
      return cached;
    }
    if (cached != null && cached.getText().equals(text))
    {
      return cached;
    }
    SourceFile fresh = new SourceFile(this, url, text);
    _files.put(key, fresh);
    if (cached != null)
    {
      cached.expire();
    }
    return fresh;
  }

  /** Re-reads the parsed files that changed on disk, as the IDE does when it gets the focus back. */
  public void reloadChanged()
  {
    List<SourceFile> files;
    synchronized (this)
    {
      files = new ArrayList<SourceFile>(_files.values());
    }
    for (SourceFile file : files)
    {
      getSourceFile(file.getURL());
    }
  }

  /** The cache key of a file URL: its normalized path, whatever form the URL has. */
  private static String key(URL url)
  {
    return URLFileSystem.toFile(url).toPath().toAbsolutePath().normalize().toString();
  }

  /** The URL of root/pkg/Name.java for a qualified class name in one of the source roots, or null. */
  public URL findSourceURL(String qualifiedName)
  {
    String path = qualifiedName.replace('.', '/') + ".java";
    for (URL root : PathsConfiguration.getInstance(_project).getJavaContentSet().getAllRootDirs().asList())
    {
      URL url = URLFactory.newURL(root, path);
      if (URLFileSystem.toFile(url).isFile())
      {
        return url;
      }
    }
    return null;
  }

  /** The source class of a qualified name, from its file in the source roots, or null. */
  public SourceClass getSourceClass(String qualifiedName)
  {
    URL url = findSourceURL(qualifiedName);
    SourceFile file = url == null ? null : getSourceFile(url);
    if (file == null)
    {
      return null;
    }
    SourceClass sourceClass = file.getSourceClass(qualifiedName.substring(qualifiedName.lastIndexOf('.') + 1));
    return sourceClass != null && sourceClass.getQualifiedName().equals(qualifiedName) ? sourceClass : null;
  }

  /** The class of a qualified name in the project's sources, or null. */
  public JavaClass getClass(String qualifiedName)
  {
    return getSourceClass(qualifiedName);
  }

  /**
   * Renames the primary class of a file, with its constructors, and the file with it: the new text
   * is written, the file's node is renamed to NEWNAME.java (which tells the project's observers) and
   * the old parse expires. Returns the renamed node.
   */
  public JavaSourceNode renameClass(URL fileURL, String newName) throws IOException
  {
    SourceFile file = getSourceFile(fileURL);
    SourceClass primary = file == null ? null : file.getSourcePrimaryClass();
    if (primary == null)
    {
      throw new IOException("No class to rename in " + fileURL);
    }
    CompilationUnit unit = SourceFile.parse(file.getText());
    for (TypeDeclaration<?> type : unit.getTypes())
    {
      if (type.getNameAsString().equals(primary.getName()))
      {
        type.setName(newName);
        for (ConstructorDeclaration constructor : type.getConstructors())
        {
          constructor.setName(newName);
        }
      }
    }
    Files.write(URLFileSystem.toFile(fileURL).toPath(), SourceFile.print(unit).getBytes(StandardCharsets.UTF_8));
    JavaSourceNode node;
    try
    {
      node = (JavaSourceNode) NodeFactory.findOrCreate(fileURL);
    }
    catch (IllegalAccessException | InstantiationException e)
    {
      throw new IOException("No node for " + fileURL, e);
    }
    node.rename(newName + ".java");
    synchronized (this)
    {
      _files.remove(key(fileURL));
    }
    file.expire();
    return node;
  }
}
