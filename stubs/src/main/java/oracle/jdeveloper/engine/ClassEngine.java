// Stand-in for the host IDE: the engine of one Java class file (a bean class or a business interface).
package oracle.jdeveloper.engine;

import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;

public class ClassEngine
{
  private final SourceFile _file;

  public ClassEngine(SourceFile file)
  {
    _file = file;
  }

  public SourceFile getSourceFile()
  {
    return _file;
  }

  /** The file's primary class; null when the file no longer parses as that class. */
  public SourceClass getSourceClass()
  {
    return _file.getSourcePrimaryClass();
  }
}
