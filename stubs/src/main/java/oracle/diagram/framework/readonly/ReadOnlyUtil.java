// Stand-in for the host IDE: refuses changes to diagrams whose file cannot be written.
package oracle.diagram.framework.readonly;

import java.awt.Component;
import java.awt.datatransfer.Transferable;
import java.io.File;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.core.context.IdeContextPlugin;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.dialogs.MessageDialog;

public class ReadOnlyUtil
{
  /**
   * Whether the drop may change the diagram: its file is writable (or, not yet saved, its folder is).
   * A refused drop is reported to the user.
   */
  public static boolean checkWritableDrop(DiagramContext context, Component parent, Transferable transferable)
  {
    IdeContextPlugin plugin = (IdeContextPlugin) context.getPlugin(IdeContextPlugin.class);
    File file = URLFileSystem.toFile(plugin.getContext().getNode().getURL());
    File folder = file.getAbsoluteFile().getParentFile();
    boolean writable = file.exists() ? file.canWrite() : folder != null && folder.canWrite();
    if (!writable)
    {
      MessageDialog.error(parent, "The diagram " + file.getName() + " is read-only.", "Drop", null);
    }
    return writable;
  }
}
