// Stand-in for the host IDE: the IDE context of a gesture (project, workspace, node, view).
package oracle.ide;

import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

public class Context
{
  private Project _project;
  private Workspace _workspace;
  private Node _node;
  private View _view;

  public Context()
  {
  }

  public Context(Context other)
  {
    _project = other._project;
    _workspace = other._workspace;
    _node = other._node;
    _view = other._view;
  }

  /** A new context on the IDE's active workspace and project. */
  public static Context newIdeContext()
  {
    Context context = new Context();
    context.setWorkspace(Ide.getActiveWorkspace());
    context.setProject(Ide.getActiveProject());
    return context;
  }

  public Project getProject() { return _project; }
  public void setProject(Project project) { _project = project; }
  public Workspace getWorkspace() { return _workspace; }
  public void setWorkspace(Workspace workspace) { _workspace = workspace; }
  public Node getNode() { return _node; }
  public void setNode(Node node) { _node = node; }
  public View getView() { return _view; }
  public void setView(View view) { _view = view; }
}
