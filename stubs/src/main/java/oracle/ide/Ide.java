// Stand-in for the host IDE: the IDE's global state (open projects, the active project, the main
// window, command ids).
package oracle.ide;

import java.awt.Frame;
import java.awt.GraphicsEnvironment;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import oracle.ide.controls.WaitCursor;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

public class Ide
{
  private static final List<Project> _projects = new ArrayList<Project>();
  private static final Map<String, Integer> _cmdIds = new HashMap<String, Integer>();
  private static Project _activeProject;
  private static Workspace _activeWorkspace;
  private static View _lastActiveNavigator;
  private static Frame _mainWindow;
  private static WaitCursor _waitCursor;

  public static List<Project> getProjects()
  {
    return new ArrayList<Project>(_projects);
  }

  /** Opens a project in the IDE and makes it the active one, with the navigator's context on it. */
  public static void openProject(Workspace workspace, Project project)
  {
    if (!_projects.contains(project))
    {
      _projects.add(project);
    }
    _activeProject = project;
    _activeWorkspace = workspace;
    Context context = new Context();
    context.setProject(project);
    context.setWorkspace(workspace);
    context.setNode(project);
    _lastActiveNavigator = new View(context);
  }

  /** Closes a project: the IDE no longer holds it (nor its units). */
  public static void closeProject(Project project)
  {
    _projects.remove(project);
    if (project == _activeProject)
    {
      _activeProject = null;
      _activeWorkspace = null;
    }
  }

  public static Project getActiveProject()
  {
    return _activeProject;
  }

  public static Workspace getActiveWorkspace()
  {
    return _activeWorkspace;
  }

  /** The project used when none is active: the first one opened. */
  public static Project getDefaultProject()
  {
    return _projects.isEmpty() ? null : _projects.get(0);
  }

  public static View getLastActiveNavigator()
  {
    return _lastActiveNavigator;
  }

  /** The main window; null without a display, where dialogs have no parent. */
  public static Frame getMainWindow()
  {
    if (_mainWindow == null && !GraphicsEnvironment.isHeadless())
    {
      _mainWindow = new Frame("IDE");
    }
    return _mainWindow;
  }

  /** The busy cursor over the main window. */
  public static synchronized WaitCursor getWaitCursor()
  {
    if (_waitCursor == null)
    {
      _waitCursor = new WaitCursor(getMainWindow());
    }
    return _waitCursor;
  }

  public static synchronized int findOrCreateCmdID(String name)
  {
    Integer id = _cmdIds.get(name);
    if (id == null)
    {
      id = Integer.valueOf(_cmdIds.size() + 1);
      _cmdIds.put(name, id);
    }
    return id.intValue();
  }
}
