// Stand-in for the host IDE: tells a node listener that a node changed.
package oracle.ide.model;

public class NodeEvent
{
}
