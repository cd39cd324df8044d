// Stand-in for the host IDE: the reference of a plain Java class, with the id
// JAVA:JIDC;;package;;source path relative to the project folder;;simple name.
package oracle.modeler.ref;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.java.JavaManager;

public class JavaClassReference implements ElementReference
{
  public static final String DOMAIN = "JAVA";
  public static final String TYPE = "JIDC";
  private static final String SEP = ";;";

  private final String _package;
  private final String _path;
  private final String _name;

  public JavaClassReference(String packageName, String path, String name)
  {
    _package = packageName;
    _path = path;
    _name = name;
  }

  /** The class, from the Java model of the context's project. */
  public Object get(Context context)
  {
    JavaManager manager = JavaManager.getJavaManager(context.getProject());
    return manager.getSourceClass(_package.isEmpty() ? _name : _package + "." + _name);
  }

  public Object getType()
  {
    return TYPE;
  }

  public String getId()
  {
    return DOMAIN + ":" + TYPE + SEP + _package + SEP + _path + SEP + _name;
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof JavaClassReference && getId().equals(((JavaClassReference) o).getId());
  }

  @Override
  public int hashCode()
  {
    return getId().hashCode();
  }

  @Override
  public String toString()
  {
    return getId();
  }

  /** Makes JAVA references from their ids and from Java classes. */
  public static class Creator implements ElementReferenceCreator
  {
    public ElementReference createFromId(String id)
    {
      String prefix = DOMAIN + ":" + TYPE + SEP;
      if (!id.startsWith(prefix))
      {
        return null;
      }
      String[] parts = id.substring(prefix.length()).split(SEP, -1);
      return parts.length == 3 ? new JavaClassReference(parts[0], parts[1], parts[2]) : null;
    }

    public ElementReference createFromElement(Object element)
    {
      if (!(element instanceof JavaClass))
      {
        return null;
      }
      String qualified = ((JavaClass) element).getQualifiedName();
      int dot = qualified.lastIndexOf('.');
      String packageName = dot < 0 ? "" : qualified.substring(0, dot);
      String name = qualified.substring(dot + 1);
      String path = "src/" + qualified.replace('.', '/') + ".java";
      if (element instanceof SourceClass)
      {
        URL url = ((SourceClass) element).getOwningSourceFile().getURL();
        for (Project project : Ide.getProjects())
        {
          String relative = URLFileSystem.toRelativeSpec(url, project.getURL());
          if (relative != null)
          {
            path = relative;
            break;
          }
        }
      }
      return new JavaClassReference(packageName, path, name);
    }
  }
}
