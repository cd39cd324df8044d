// Stand-in for the host IDE: message and confirmation boxes. With a display they are Swing option
// panes; without one they print through DialogQueue, and a confirmation takes the next queued answer
// (yes/ok confirms).
package oracle.javatools.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class MessageDialog
{
  /** Keys of optional confirmations the user asked not to see again (answered yes). */
  private static final Set<String> _skipped = new HashSet<String>();

  public static void error(Component parent, String message, String title, String helpTopic)
  {
    show("error", parent, message, title, JOptionPane.ERROR_MESSAGE);
  }

  public static void information(Component parent, String message, String title, String helpTopic)
  {
    show("information", parent, message, title, JOptionPane.INFORMATION_MESSAGE);
  }

  /** Asks a yes/no question; true for yes. */
  public static boolean confirm(Component parent, String message, String title, String helpTopic)
  {
    if (DialogQueue.hasDisplay())
    {
      return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION,
                                           JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
    }
    return takeConfirm(title, message);
  }

  /**
   * A confirmation the user may turn off: with a display it has a "do not ask again" box, and once
   * that is ticked with yes, later calls with the same key confirm without asking.
   */
  public static boolean optionalConfirm(String key, Component parent, String message, String title, String helpTopic)
  {
    if (_skipped.contains(key))
    {
      return true;
    }
    if (DialogQueue.hasDisplay())
    {
      JCheckBox skip = new JCheckBox("Do not ask again");
      JPanel panel = new JPanel(new BorderLayout());
      panel.add(new JLabel(message), BorderLayout.CENTER);
      panel.add(skip, BorderLayout.SOUTH);
      boolean yes = JOptionPane.showConfirmDialog(parent, panel, title, JOptionPane.YES_NO_OPTION,
                                                  JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION;
      if (yes && skip.isSelected())
      {
        _skipped.add(key);
      }
      return yes;
    }
    return takeConfirm(title, message);
  }

  private static void show(String kind, Component parent, String message, String title, int type)
  {
    if (DialogQueue.hasDisplay())
    {
      JOptionPane.showMessageDialog(parent, message, title, type);
    }
    else
    {
      DialogQueue.print(kind, title, message);
    }
  }

  private static boolean takeConfirm(String title, String message)
  {
    DialogQueue.print("confirm", title, message);
    boolean yes = DialogQueue.take().isPositive();
    System.out.println("  answer: " + (yes ? "yes" : "no"));
    return yes;
  }
}
