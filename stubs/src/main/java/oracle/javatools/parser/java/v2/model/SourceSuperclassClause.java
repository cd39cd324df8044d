// Stand-in for the host IDE: the extends clause of a class.
package oracle.javatools.parser.java.v2.model;

public class SourceSuperclassClause
{
  private final SourceTypeReference _superclass;

  SourceSuperclassClause(SourceTypeReference superclass)
  {
    _superclass = superclass;
  }

  public SourceTypeReference getSourceSuperclass()
  {
    return _superclass;
  }
}
