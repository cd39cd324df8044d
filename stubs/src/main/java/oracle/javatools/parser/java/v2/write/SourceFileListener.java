// Stand-in for the host IDE: hears changes to a source file and its replacement by a newer parse.
package oracle.javatools.parser.java.v2.write;

import oracle.javatools.parser.java.v2.model.SourceFile;

public interface SourceFileListener
{
  void expiredUpdate(SourceFile file);

  void changeUpdate(SourceFile file, SourceTransaction transaction);
}
