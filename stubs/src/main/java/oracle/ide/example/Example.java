// Stand-in for the host IDE: the example that does the IDE's part. It loads the extension from its
// manifest, opens the project in the folder given as argument and reads one gesture a line from
// standard input, printing what the IDE would show.
package oracle.ide.example;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import ilog.views.IlvPoint;

import oracle.bm.browse.SelectableTypeRecognizer;
import oracle.bm.browse.SelectableTypeRecognizerRegistry;
import oracle.bm.browse.util.IconNode;
import oracle.ide.Context;
import oracle.ide.ExtensionManager;
import oracle.ide.Ide;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.datatransfer.TransferableContext;
import oracle.ide.db.model.DBObjectNodeUtil;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.javatools.dialogs.DialogQueue;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.offlinedb.browser.SchemaObjectNode;
import oracle.modeler.addin.ModelerEditor;

public class Example
{
  private final File _dir;
  private final Project _project;
  private final Workspace _workspace;
  private ModelerEditor _editor;
  private int _drops;

  public Example(File dir) throws Exception
  {
    _dir = dir.getAbsoluteFile();
    ExtensionManager.load();
    File[] jprs = _dir.listFiles((d, name) -> name.endsWith(".jpr"));
    File jpr = jprs != null && jprs.length > 0 ? jprs[0] : new File(_dir, _dir.getName() + ".jpr");
    _project = (Project) NodeFactory.findOrCreate(URLFactory.newFileURL(jpr));
    _workspace = (Workspace) NodeFactory.findOrCreate(URLFactory.newFileURL(new File(_dir, _dir.getName() + ".jws")));
    // Each example is a new IDE session: projects that an earlier one opened in this JVM are closed.
    for (Project open : Ide.getProjects())
    {
      Ide.closeProject(open);
    }
    Ide.openProject(_workspace, _project);
  }

  public static void main(String[] args) throws Exception
  {
    Example example = new Example(new File(args.length > 0 ? args[0] : "."));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
    for (String line = in.readLine(); line != null; line = in.readLine())
    {
      if (!line.trim().isEmpty() && !line.trim().startsWith("#"))
      {
        example.run(line.trim());
      }
    }
    example.run("close");
    System.exit(0);
  }

  /** Runs one gesture on the event thread, then waits until the events it queued have run. */
  public void run(String line) throws Exception
  {
    System.out.println("> " + line);
    // Like the IDE getting the focus back: the sources changed on disk are re-read, and their nodes
    // updated, before the gesture.
    SwingUtilities.invokeAndWait(() -> JavaManager.getJavaManager(_project).reloadChanged());
    settle();
    SwingUtilities.invokeAndWait(() -> {
      try
      {
        gesture(line);
      }
      catch (Exception e)
      {
        System.out.println("[error] " + e);
        e.printStackTrace(System.out);
      }
    });
    settle();
  }

  /** Waits until the event thread has run every event queued so far, and those they queued. */
  private static void settle() throws Exception
  {
    do
    {
      SwingUtilities.invokeAndWait(() -> { });
    }
    while (Toolkit.getDefaultToolkit().getSystemEventQueue().peekEvent() != null);
  }

  private void gesture(String line) throws Exception
  {
    List<String> words = new ArrayList<String>(Arrays.asList(line.split("\\s+")));
    String verb = words.remove(0);
    String[] args = words.toArray(new String[0]);
    switch (verb)
    {
      case "open":
        _editor = ModelerEditor.open(context(), URLFactory.newFileURL(new File(_dir, args[0])));
        break;
      case "close":
        if (_editor != null)
        {
          _editor.save();
          _editor.close();
        }
        break;
      case "answer":
        DialogQueue.offer(line.substring(verb.length()));
        break;
      case "drop":
        _editor.drop(beanNodes(args), nextPlace());
        break;
      case "create":
        _editor.create(args[0], nextPlace());
        break;
      case "edge":
        _editor.drawEdge(args[0], args[1], args[2]);
        break;
      case "move":
        _editor.moveEdgeEnd(args[0], "from".equals(args[1]), args[2]);
        break;
      case "delete":
        _editor.delete(args);
        break;
      case "undo":
        CommandProcessor.getInstance().undo();
        _editor.redrawEdges();
        break;
      case "redo":
        CommandProcessor.getInstance().redo();
        _editor.redrawEdges();
        break;
      case "edit":
        _editor.editProperties(args[0]);
        break;
      case "related":
        _editor.showRelated(args, nextPlace());
        break;
      case "structure":
        System.out.print(_editor.structure());
        break;
      case "show":
        System.out.print(_editor.show());
        break;
      case "pref":
        _editor.setPreference(args[0], args[1], args[2]);
        break;
      case "prefs":
        System.out.print(_editor.preferences());
        break;
      case "publish":
        _editor.publish(new File(_dir, args[0]));
        break;
      case "rm":
        beanNodes(args)[0].delete();
        break;
      case "rename":
        JavaManager.getJavaManager(_project).renameClass(beanNodes(new String[] { args[0] })[0].getURL(), args[1]);
        break;
      case "connect":
        DatabaseConnections.getInstance().addConnection(new DatabaseProvider(args[0], args[1], args.length > 2 ? args[2] : null,
                                                                             args.length > 3 ? args[3] : null));
        break;
      case "droptable":
        Object[] tables = new Object[args.length - 1];
        for (int i = 1; i < args.length; i++)
        {
          tables[i - 1] = DBObjectNodeUtil.findOnlineNode(args[0], args[i]);
        }
        _editor.drop(tables, nextPlace());
        break;
      case "dropoffline":
        Node[] offline = new Node[args.length - 1];
        for (int i = 1; i < args.length; i++)
        {
          offline[i - 1] = SchemaObjectNode.find(_project, args[0], args[i]);
        }
        _editor.drop(offline, nextPlace());
        break;
      case "browse":
        browse(args[0]);
        break;
      default:
        System.out.println("[error] unknown gesture " + verb);
    }
  }

  /** Asks every registered recognizer for a browse tree of the type and prints the trees given. */
  private void browse(String type)
  {
    Context context = context();
    context.setNode(_project);
    boolean any = false;
    for (SelectableTypeRecognizer recognizer : SelectableTypeRecognizerRegistry.getInstance().getRecognizers())
    {
      TreeModel model = recognizer.createTreeModel(new TransferableContext(context), new Object[] { type },
                                                   new DataFlavor[] { TransferableContext.contextFlavor });
      if (model != null)
      {
        any = true;
        print(model, model.getRoot(), "  ");
      }
    }
    if (!any)
    {
      System.out.println("  no tree for " + type);
    }
  }

  private static void print(TreeModel model, Object node, String indent)
  {
    System.out.println(indent + (node instanceof IconNode ? ((IconNode) node).getText() : String.valueOf(node)));
    for (int i = 0; !model.isLeaf(node) && i < model.getChildCount(node); i++)
    {
      print(model, model.getChild(node, i), indent + "  ");
    }
  }

  private Context context()
  {
    Context context = new Context();
    context.setProject(_project);
    context.setWorkspace(_workspace);
    return context;
  }

  /** Each drop lands at its own place, so the nodes of the diagram do not cover one another. */
  private IlvPoint nextPlace()
  {
    _drops++;
    return new IlvPoint(50 + 250 * ((_drops - 1) % 4), 50 + 250 * ((_drops - 1) / 4));
  }

  /** The nodes of the bean sources named: BEAN.java anywhere under the source root. */
  private Node[] beanNodes(String[] names) throws Exception
  {
    Node[] nodes = new Node[names.length];
    for (int i = 0; i < names.length; i++)
    {
      File file = find(new File(_dir, "src"), names[i] + ".java");
      if (file == null)
      {
        throw new IllegalArgumentException("No source " + names[i] + ".java under src/");
      }
      nodes[i] = NodeFactory.findOrCreate(URLFactory.newFileURL(file));
    }
    return nodes;
  }

  private static File find(File dir, String name)
  {
    File[] files = dir.listFiles();
    if (files != null)
    {
      for (File file : files)
      {
        File found = file.isDirectory() ? find(file, name) : name.equals(file.getName()) ? file : null;
        if (found != null)
        {
          return found;
        }
      }
    }
    return null;
  }
}
