// Stand-in for the host IDE: a top-level class of a source file, looked up by name in the file's current parse.
package oracle.javatools.parser.java.v2.model;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.expr.AnnotationExpr;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

import oracle.jdeveloper.engine.SourceEdits;

public class SourceClass extends JavaClass
{
  private final SourceFile _file;
  private final String _name;

  SourceClass(SourceFile file, String name)
  {
    super(file.getPackageName().isEmpty() ? name : file.getPackageName() + "." + name);
    _file = file;
    _name = name;
  }

  public SourceFile getOwningSourceFile()
  {
    return _file;
  }

  public URL getURL()
  {
    return _file.getURL();
  }

  /** The class's declaration in the file's current parse, or null when it is gone. */
  public TypeDeclaration<?> getDeclaration()
  {
    CompilationUnit unit = _file.getCompilationUnit();
    if (unit != null)
    {
      for (TypeDeclaration<?> type : unit.getTypes())
      {
        if (type.getNameAsString().equals(_name))
        {
          return type;
        }
      }
    }
    return null;
  }

  public boolean isInterface()
  {
    TypeDeclaration<?> type = getDeclaration();
    return type instanceof ClassOrInterfaceDeclaration && ((ClassOrInterfaceDeclaration) type).isInterface();
  }

  /** The extends clause of a class, or null when it has none. */
  public SourceSuperclassClause getSuperclassClause()
  {
    TypeDeclaration<?> type = getDeclaration();
    if (type instanceof ClassOrInterfaceDeclaration && !((ClassOrInterfaceDeclaration) type).isInterface())
    {
      NodeList<ClassOrInterfaceType> extended = ((ClassOrInterfaceDeclaration) type).getExtendedTypes();
      if (!extended.isEmpty())
      {
        return new SourceSuperclassClause(new SourceTypeReference(_file.resolveType(extended.get(0).asString())));
      }
    }
    return null;
  }

  public SourceTypeReference getSourceSuperclass()
  {
    SourceSuperclassClause clause = getSuperclassClause();
    return clause == null ? null : clause.getSourceSuperclass();
  }

  /**
   * Makes the class extend the type (importing it when needed), or extend nothing for null. The
   * change goes into the file's open transaction, else it is written at once.
   */
  public void setSourceSuperclass(SourceTypeReference superclass)
  {
    boolean direct = _file.getTransaction() == null;
    if (direct)
    {
      _file.beginTransaction();
    }
    NodeList<ClassOrInterfaceType> extended = new NodeList<ClassOrInterfaceType>();
    if (superclass != null)
    {
      String written = SourceEdits.useType(_file, superclass.getResolvedType().getQualifiedName());
      extended.add(new ClassOrInterfaceType(null, written));
    }
    ((ClassOrInterfaceDeclaration) getDeclaration()).setExtendedTypes(extended);
    _file.edit(SourceFile.print(_file.getCompilationUnit()));
    if (direct)
    {
      _file.getTransaction().commit();
    }
  }

  public Collection<JavaAnnotation> getAnnotations()
  {
    List<JavaAnnotation> annotations = new ArrayList<JavaAnnotation>();
    TypeDeclaration<?> type = getDeclaration();
    if (type != null)
    {
      for (AnnotationExpr expr : type.getAnnotations())
      {
        annotations.add(new JavaAnnotation(_file, expr));
      }
    }
    return annotations;
  }
}
