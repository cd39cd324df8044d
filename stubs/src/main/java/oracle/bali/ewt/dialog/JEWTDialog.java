// Stand-in for the host IDE: a modal dialog around a content panel. With a display it is a Swing
// dialog; without one it goes through DialogQueue.showPanel. Shown again on the same dialog (a caller
// that found the input invalid) with no answer left in the queue, it cancels rather than loop.
package oracle.bali.ewt.dialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import oracle.javatools.dialogs.DialogQueue;

public class JEWTDialog
{
  /** Button bits of createDialog's mask. */
  private static final int BUTTON_CANCEL = 2;

  private final Component _parent;
  private final String _title;
  private final int _buttons;
  private Component _content;
  private boolean _resizable;
  private Dimension _size;
  private int _runs;

  private JEWTDialog(Component parent, String title, int buttons)
  {
    _parent = parent;
    _title = title;
    _buttons = buttons;
  }

  /** A dialog with the buttons of the mask (1 OK, 2 Cancel, 4 Help). */
  public static JEWTDialog createDialog(Component parent, String title, int buttonMask)
  {
    return new JEWTDialog(parent, title, buttonMask);
  }

  public void setContent(Component content)
  {
    _content = content;
  }

  public void setResizable(boolean resizable)
  {
    _resizable = resizable;
  }

  public void setPreferredSize(int width, int height)
  {
    _size = new Dimension(width, height);
  }

  /** Shows the dialog until it is closed; true for OK. */
  public boolean runDialog()
  {
    _runs++;
    if (DialogQueue.hasDisplay())
    {
      if (_size != null)
      {
        _content.setPreferredSize(_size);
      }
      int options = (_buttons & BUTTON_CANCEL) != 0 ? JOptionPane.OK_CANCEL_OPTION : JOptionPane.DEFAULT_OPTION;
      JOptionPane pane = new JOptionPane(_content, JOptionPane.PLAIN_MESSAGE, options);
      JDialog dialog = pane.createDialog(_parent, _title);
      dialog.setResizable(_resizable);
      dialog.setVisible(true);
      dialog.dispose();
      return Integer.valueOf(JOptionPane.OK_OPTION).equals(pane.getValue());
    }
    if (_runs > 1 && !DialogQueue.hasAnswers())
    {
      DialogQueue.print("dialog", _title, "shown again with no answer left: cancel");
      return false;
    }
    return DialogQueue.showPanel(_parent, _title, (Container) _content);
  }
}
