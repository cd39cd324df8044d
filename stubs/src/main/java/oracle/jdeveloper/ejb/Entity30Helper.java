// Stand-in for the host IDE: questions about JPA entity class hierarchies, read from the sources.
package oracle.jdeveloper.ejb;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.FieldAccessExpr;
import com.github.javaparser.ast.expr.MemberValuePair;
import com.github.javaparser.ast.expr.NormalAnnotationExpr;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.jdeveloper.java.JavaManager;

public class Entity30Helper
{
  /** Whether the class is an @Entity or extends one (through the project's sources). */
  public static boolean extendsEntity(Project project, String className)
  {
    for (SourceClass sourceClass : hierarchy(project, className))
    {
      if (isEntity(sourceClass))
      {
        return true;
      }
    }
    return false;
  }

  /**
   * The inheritance strategy (e.g. JOINED) of the @Inheritance on the root entity of the class's
   * hierarchy; SINGLE_TABLE when it names none; null when the root has no @Inheritance.
   */
  public static String getEntityInheritanceStrategy(Project project, String className)
  {
    SourceClass root = null;
    for (SourceClass sourceClass : hierarchy(project, className))
    {
      if (isEntity(sourceClass))
      {
        root = sourceClass;
      }
    }
    if (root == null)
    {
      return null;
    }
    for (AnnotationExpr expr : root.getDeclaration().getAnnotations())
    {
      if (root.getOwningSourceFile().resolveType(expr.getNameAsString()).equals("javax.persistence.Inheritance"))
      {
        if (expr instanceof NormalAnnotationExpr)
        {
          for (MemberValuePair pair : ((NormalAnnotationExpr) expr).getPairs())
          {
            if (pair.getNameAsString().equals("strategy"))
            {
              Expression value = pair.getValue();
              return value instanceof FieldAccessExpr ? ((FieldAccessExpr) value).getNameAsString() : value.toString();
            }
          }
        }
        return "SINGLE_TABLE";
      }
    }
    return null;
  }

  /** The class and its superclasses that are in the project's sources, from the class upwards. */
  private static List<SourceClass> hierarchy(Project project, String className)
  {
    List<SourceClass> classes = new ArrayList<SourceClass>();
    Set<String> seen = new HashSet<String>();
    JavaManager manager = JavaManager.getJavaManager(project);
    SourceClass sourceClass = manager.getSourceClass(className);
    while (sourceClass != null && seen.add(sourceClass.getQualifiedName()))
    {
      classes.add(sourceClass);
      SourceTypeReference superclass = sourceClass.getSourceSuperclass();
      sourceClass = superclass == null ? null : manager.getSourceClass(superclass.getResolvedType().getQualifiedName());
    }
    return classes;
  }

  private static boolean isEntity(SourceClass sourceClass)
  {
    for (JavaAnnotation annotation : sourceClass.getAnnotations())
    {
      if (annotation.getAnnotationType().getQualifiedName().equals("javax.persistence.Entity"))
      {
        return true;
      }
    }
    return false;
  }
}
