// Stand-in for the host IDE: tells a node listener which node changed.
package oracle.ide.model;

public class NodeEvent
{
  private final Node _node;

  public NodeEvent(Node node)
  {
    _node = node;
  }

  public Node getNode()
  {
    return _node;
  }
}
