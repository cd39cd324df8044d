// Stand-in for the host IDE: an annotation on a class of a source file.
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.expr.AnnotationExpr;

public class JavaAnnotation
{
  private final SourceFile _file;
  private final AnnotationExpr _expr;

  JavaAnnotation(SourceFile file, AnnotationExpr expr)
  {
    _file = file;
    _expr = expr;
  }

  /** The annotation's type, resolved through the file's imports (e.g. javax.persistence.Entity). */
  public JavaClass getAnnotationType()
  {
    return new JavaClass(_file.resolveType(_expr.getNameAsString()));
  }
}
