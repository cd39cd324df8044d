// Stand-in for the host IDE: a @Stateless or @Stateful session bean, with its @Local/@Remote
// business interfaces (implemented interfaces of the same package) and the entities it handles.
package oracle.jdeveloper.ejb;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.engine.ClassEngine;

public class SessionEngine extends EjbEngine
{
  SessionEngine(EjbModuleEngine module, String id, SourceFile file, String className)
  {
    super(module, id, file, className, 1);
  }

  @Override
  public SessionEngine getSessionEngine()
  {
    return this;
  }

  /** The engine of the bean's @Local interface, or null. */
  public ClassEngine getLocalEngine()
  {
    return businessInterface("javax.ejb.Local");
  }

  /** The engine of the bean's @Remote interface, or null. */
  public ClassEngine getRemoteEngine()
  {
    return businessInterface("javax.ejb.Remote");
  }

  private ClassEngine businessInterface(String annotation)
  {
    TypeDeclaration<?> type = declaration();
    if (!(type instanceof ClassOrInterfaceDeclaration))
    {
      return null;
    }
    for (ClassOrInterfaceType implemented : ((ClassOrInterfaceDeclaration) type).getImplementedTypes())
    {
      String name = _file.resolveType(implemented.asString());
      String pkg = name.lastIndexOf('.') < 0 ? "" : name.substring(0, name.lastIndexOf('.'));
      if (!pkg.equals(_file.getPackageName()))
      {
        continue;
      }
      SourceClass sourceClass = _file.getJavaManager().getSourceClass(name);
      if (sourceClass != null && sourceClass.isInterface())
      {
        for (JavaAnnotation anno : sourceClass.getAnnotations())
        {
          if (anno.getAnnotationType().getQualifiedName().equals(annotation))
          {
            return new ClassEngine(sourceClass.getOwningSourceFile());
          }
        }
      }
    }
    return null;
  }

  /** The entities the bean's methods take or return (also as collection elements), in source order. */
  public List<EntityEngine> getAssociatedEntityEngines()
  {
    List<EntityEngine> entities = new ArrayList<EntityEngine>();
    TypeDeclaration<?> type = declaration();
    if (type != null)
    {
      for (MethodDeclaration method : type.getMethods())
      {
        addEntities(entities, _file.qualifyType(method.getType()));
        for (Parameter parameter : method.getParameters())
        {
          addEntities(entities, _file.qualifyType(parameter.getType()));
        }
      }
    }
    return entities;
  }

  private void addEntities(List<EntityEngine> entities, String qualifiedType)
  {
    for (String name : qualifiedType.split("[<>,\\[\\]\\s]+"))
    {
      if (name.indexOf('.') > 0)
      {
        EjbEngine engine = _module.getEjbEngine(name);
        if (engine != null && engine.getEntityEngine() != null && !entities.contains(engine))
        {
          entities.add(engine.getEntityEngine());
        }
      }
    }
  }
}
