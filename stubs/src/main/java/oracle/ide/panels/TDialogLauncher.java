// Stand-in for the host IDE: shows a panel in an OK/Cancel dialog under an optional header, through
// DialogQueue.showPanel.
package oracle.ide.panels;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.javatools.dialogs.DialogQueue;

public class TDialogLauncher
{
  /** The size of a dialog that is not packed to its panel. */
  private static final Dimension UNPACKED_SIZE = new Dimension(480, 360);

  private final Component _parent;
  private final String _title;
  private final Component _panel;
  private boolean _pack;
  private DialogHeader _header;

  /** data: the object the panel edits; the panels shown here keep their own state, so it may be null. */
  public TDialogLauncher(Component parent, String title, Component panel, Object data)
  {
    _parent = parent;
    _title = title;
    _panel = panel;
  }

  /** Whether the dialog takes its panel's preferred size (else a fixed size). */
  public void setPackDialog(boolean pack)
  {
    _pack = pack;
  }

  public void setDialogHeader(DialogHeader header)
  {
    _header = header;
  }

  /** Shows the dialog; true for OK. */
  public boolean showDialog()
  {
    JPanel content = new JPanel(new BorderLayout());
    if (_header != null)
    {
      content.add(_header, BorderLayout.NORTH);
    }
    content.add(_panel, BorderLayout.CENTER);
    if (!_pack)
    {
      content.setPreferredSize(UNPACKED_SIZE);
    }
    return DialogQueue.showPanel(_parent, _title, content);
  }
}
