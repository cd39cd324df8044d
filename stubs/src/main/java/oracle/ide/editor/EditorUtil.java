// Stand-in for the host IDE: finding nodes of a context and opening nodes in editors.
package oracle.ide.editor;

import java.net.URL;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;

public class EditorUtil
{
  /** The element as a node when it is a node of the context's project (its file lies under the project's folder), else null. */
  public static Node findNodeInContext(Element element, Context context)
  {
    if (!(element instanceof Node) || context == null || context.getProject() == null)
    {
      return null;
    }
    Node node = (Node) element;
    return node.getURL() != null && inProject(node.getURL(), context.getProject()) ? node : null;
  }

  /** Opens the file's node in an editor of its own (or brings forward the one already open on it). */
  public static void openExplicitDefaultEditorInFrame(URL url)
  {
    Node node;
    try
    {
      node = NodeFactory.findOrCreate(url);
    }
    catch (IllegalAccessException | InstantiationException e)
    {
      throw new IllegalStateException("Cannot open " + url, e);
    }
    EditorManager manager = EditorManager.getEditorManager();
    Editor editor = null;
    for (Editor open : manager.getAllEditors())
    {
      if (open.getContext() != null && node.equals(open.getContext().getNode()))
      {
        editor = open;
      }
    }
    if (editor == null)
    {
      Context context = new Context();
      context.setWorkspace(Ide.getActiveWorkspace());
      context.setProject(projectOf(url));
      context.setNode(node);
      editor = new Editor(context);
      context.setView(editor);
      manager.addEditor(editor);
    }
    System.out.println("[editor] opened " + URLFileSystem.toFile(url).getPath());
  }

  /** The open project whose folder holds the file, else the active project. */
  private static Project projectOf(URL url)
  {
    for (Project project : Ide.getProjects())
    {
      if (inProject(url, project))
      {
        return project;
      }
    }
    return Ide.getActiveProject();
  }

  private static boolean inProject(URL url, Project project)
  {
    return URLFileSystem.toRelativeSpec(url, project.getURL()) != null;
  }
}
