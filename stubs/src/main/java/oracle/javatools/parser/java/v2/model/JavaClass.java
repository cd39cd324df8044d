// Stand-in for the host IDE: a Java type known by its qualified name.
package oracle.javatools.parser.java.v2.model;

public class JavaClass
{
  private final String _qualifiedName;

  public JavaClass(String qualifiedName)
  {
    _qualifiedName = qualifiedName;
  }

  public String getName()
  {
    return _qualifiedName.substring(_qualifiedName.lastIndexOf('.') + 1);
  }

  public String getQualifiedName()
  {
    return _qualifiedName;
  }

  /** Types are equal when their qualified names are. */
  @Override
  public final boolean equals(Object o)
  {
    return o instanceof JavaClass && ((JavaClass) o)._qualifiedName.equals(_qualifiedName);
  }

  @Override
  public final int hashCode()
  {
    return _qualifiedName.hashCode();
  }
}
