// Stand-in for the host IDE: one publication of a diagram with the javadoc: the file the image map
// page is written to.
package oracle.diagram.javadoc;

import java.io.File;

public class GenerationContext
{
  private final File _output;

  public GenerationContext(File output)
  {
    _output = output;
  }

  public File getOutputFile()
  {
    return _output;
  }
}
