// Stand-in for the host IDE: the node of a .java file.
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Node;

public class JavaSourceNode extends Node
{
  public JavaSourceNode(URL url)
  {
    super(url);
  }
}
