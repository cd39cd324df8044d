// Stand-in for the host IDE: hears the changes of a node.
package oracle.ide.model;

public abstract class NodeListener
{
  public void nodeDeleted(NodeEvent e)
  {
  }
}
