package oracle.jdeveloper.ejbmodeler.command;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.ide.Context;
import oracle.ide.controller.Command;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Node;

/**
 * Abstract superclass of commands in the EJB modeler. Maintains a set of
 * nodes that are affected by the command, so that they can be saved if they're
 * not otherwise open in an editor.
 */
public abstract class EjbModelerCommand extends Command
{
  /**
   * A set, so a node added several times is saved at most once per call to saveNonOpenNodes.
   */
  private Set<Node> _affectedNodes = new HashSet<Node>();

  /**
   * Constructs a new EjbModelerCommand.
   *
   * @param id unique command ID
   * @param flags command flags
   */
  public EjbModelerCommand(int id, int flags)
  {
    super(id, flags);
  }

  /**
   * Adds a node to the set of affected nodes.
   *
   * @param node the node
   */
  public void addAffectedNode(Node node)
  {
    _affectedNodes.add(node);
  }

  /**
   * Returns the set of affected nodes.
   *
   * @return the nodes
   */
  public Node[] getAffectedNodes()
  {
    // Returns a new array each call; its order is the set's iteration order, not the order nodes
    // were added.
    return _affectedNodes.toArray(new Node[_affectedNodes.size()]);
  }

  /**
   * Saves non-open nodes.
   *
   * @throws IOException if there's an I/O exception
   */
  protected void saveNonOpenNodes() throws IOException
  {
    EditorManager manager = EditorManager.getEditorManager();
    // With no editor manager, nothing is saved at all, not even affected nodes.
    if (manager != null)
    {
      List editors = manager.getAllEditors();
      // Nodes shown in any open editor are left alone here; only affected nodes with no editor are
      // written.
      HashSet editedNodes = new HashSet();
      for (int i = 0; i < editors.size(); i++)
      {
        Editor editor = (Editor) editors.get(i);
        Context context = editor.getContext();
        if (context != null)
        {
          Node node = context.getNode();
          if (node != null)
          {
            editedNodes.add(node);
          }
        }
      }
      Node[] nodes = getAffectedNodes();
      for (int i = 0; i < nodes.length; i++)
      {
        Node node = nodes[i];
        if (!editedNodes.contains(node))
        {
          // An IOException ends the loop, so nodes after the failing one stay unsaved.
          node.save();
        }
      }
    }
  }
}
