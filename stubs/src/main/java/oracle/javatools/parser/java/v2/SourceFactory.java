// Stand-in for the host IDE: builds model elements for a source file.
package oracle.javatools.parser.java.v2;

import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;

public class SourceFactory
{
  private final SourceFile _file;

  public SourceFactory(SourceFile file)
  {
    _file = file;
  }

  /** A reference to a type by its qualified name, to be written into this factory's file. */
  public SourceTypeReference createType(String qualifiedName)
  {
    return new SourceTypeReference(qualifiedName.indexOf('.') < 0 ? _file.resolveType(qualifiedName) : qualifiedName);
  }
}
