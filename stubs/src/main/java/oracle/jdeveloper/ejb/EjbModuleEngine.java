// Stand-in for the host IDE: the EJB module of a project: every annotated bean class under its Java
// source roots, read from the files each time it is asked.
package oracle.jdeveloper.ejb;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;

public class EjbModuleEngine
{
  private final Project _project;
  /** Kind and class of each bean last read, kept while its file does not parse. */
  private final Map<String, Object[]> _known = new HashMap<String, Object[]>();
  /** Files changed outside a caller's transaction, committed by commitTrans(). */
  private final Map<SourceFile, SourceTransaction> _pending = new LinkedHashMap<SourceFile, SourceTransaction>();

  EjbModuleEngine(Project project)
  {
    _project = project;
  }

  /** The bean of an id (a path relative to the project folder, e.g. src/hr/Dept.java), or null. */
  public EjbEngine getEjbEngineById(String id)
  {
    if (id == null || !id.endsWith(".java"))
    {
      return null;
    }
    return engineAt(URLFactory.newURL(_project.getProjectDirectory(), id));
  }

  /** The bean whose class has this qualified name, or null. */
  public EjbEngine getEjbEngine(String className)
  {
    URL url = JavaManager.getJavaManager(_project).findSourceURL(className);
    EjbEngine engine = url == null ? null : engineAt(url);
    return engine != null && className.equals(engine.getEjbClass()) ? engine : null;
  }

  /** The bean of a Java source node, or null when the file holds none. */
  public EjbEngine getEjbEngine(JavaSourceNode node)
  {
    return node == null || node.getURL() == null ? null : engineAt(node.getURL());
  }

  public EjbEngine getEjb30Engine(JavaSourceNode node)
  {
    return getEjbEngine(node);
  }

  /** A new map of every bean of the module, by id. */
  public Map<String, EjbEngine> getEjbEngineMap()
  {
    Map<String, EjbEngine> map = new LinkedHashMap<String, EjbEngine>();
    for (URL url : javaFiles())
    {
      EjbEngine engine = engineAt(url);
      if (engine != null)
      {
        map.put(engine.getEjbId(), engine);
      }
    }
    return map;
  }

  /** Commits the changes the engines made to files on which no transaction was open. */
  public synchronized void commitTrans()
  {
    Map<SourceFile, SourceTransaction> pending = new LinkedHashMap<SourceFile, SourceTransaction>(_pending);
    _pending.clear();
    for (Map.Entry<SourceFile, SourceTransaction> entry : pending.entrySet())
    {
      if (entry.getKey().getTransaction() == entry.getValue())
      {
        entry.getValue().commit();
      }
    }
  }

  /** Makes a file ready for an engine's change: its open transaction, else a new one for commitTrans(). */
  public synchronized SourceFile edit(SourceFile file)
  {
    if (file.getTransaction() == null)
    {
      _pending.put(file, file.beginTransaction());
    }
    return file;
  }

  /** The .java files under the project's source roots, sorted by path. */
  List<URL> javaFiles()
  {
    List<File> files = new ArrayList<File>();
    for (URL root : PathsConfiguration.getInstance(_project).getJavaContentSet().getAllRootDirs().asList())
    {
      collect(URLFileSystem.toFile(root), files);
    }
    files.sort(null);
    List<URL> urls = new ArrayList<URL>();
    for (File file : files)
    {
      urls.add(URLFactory.newFileURL(file));
    }
    return urls;
  }

  private static void collect(File dir, List<File> files)
  {
    File[] children = dir.listFiles();
    if (children != null)
    {
      for (File child : children)
      {
        if (child.isDirectory())
        {
          collect(child, files);
        }
        else if (child.getName().endsWith(".java"))
        {
          files.add(child);
        }
      }
    }
  }

  private synchronized EjbEngine engineAt(URL url)
  {
    String id = URLFileSystem.toRelativeSpec(url, _project.getURL());
    SourceFile file = id == null ? null : JavaManager.getJavaManager(_project).getSourceFile(url);
    if (file == null)
    {
      return null;
    }
    SourceClass sourceClass = file.getSourcePrimaryClass();
    Object[] known;
    if (sourceClass != null)
    {
      int kind = kindOf(sourceClass);
      if (kind == 0)
      {
        _known.remove(id);
        return null;
      }
      known = new Object[] { kind, sourceClass.getQualifiedName() };
      _known.put(id, known);
    }
    else
    {
      known = _known.get(id);
      if (known == null)
      {
        return null;
      }
    }
    String className = (String) known[1];
    switch ((Integer) known[0])
    {
      case 2:
        return new EntityEngine(this, id, file, className);
      case 1:
        return new SessionEngine(this, id, file, className);
      default:
        return new EjbEngine(this, id, file, className, 4);
    }
  }

  private static int kindOf(SourceClass sourceClass)
  {
    for (JavaAnnotation annotation : sourceClass.getAnnotations())
    {
      String name = annotation.getAnnotationType().getQualifiedName();
      if (name.equals("javax.persistence.Entity"))
      {
        return 2;
      }
      if (name.equals("javax.ejb.Stateless") || name.equals("javax.ejb.Stateful"))
      {
        return 1;
      }
      if (name.equals("javax.ejb.MessageDriven"))
      {
        return 4;
      }
    }
    return 0;
  }
}
