// Stand-in for the host IDE: the banner at the top of a dialog (an image and a description).
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DialogHeader extends JPanel
{
  private final JLabel _label = new JLabel();

  public DialogHeader()
  {
    super(new BorderLayout());
    _label.setBorder(BorderFactory.createEmptyBorder(6, 6, 6, 6));
    add(_label, BorderLayout.CENTER);
  }

  public void setHeaderImage(Image image)
  {
    _label.setIcon(image == null ? null : new ImageIcon(image));
  }

  public void setHeaderDescription(String description)
  {
    _label.setText(description);
  }
}
