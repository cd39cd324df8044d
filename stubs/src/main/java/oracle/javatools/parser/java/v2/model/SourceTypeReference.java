// Stand-in for the host IDE: a type name written in a source file, with the type it resolves to.
package oracle.javatools.parser.java.v2.model;

public class SourceTypeReference
{
  private final String _qualifiedName;

  public SourceTypeReference(String qualifiedName)
  {
    _qualifiedName = qualifiedName;
  }

  /** The simple name, e.g. Base for hr.Base. */
  public String getName()
  {
    return _qualifiedName.substring(_qualifiedName.lastIndexOf('.') + 1);
  }

  public JavaClass getResolvedType()
  {
    return new JavaClass(_qualifiedName);
  }
}
