// Stand-in for the host IDE: the base of the IDE's dialog and wizard panels.
package oracle.ide.panels;

import java.awt.GridBagConstraints;
import java.awt.Insets;

import javax.swing.JPanel;

import oracle.ide.help.HelpSystem;

public class DefaultTraversablePanel extends JPanel
{
  /** Gives the panel its help topic. */
  public void setHelpID(String helpId)
  {
    HelpSystem.getHelpSystem().registerTopic(this, helpId);
  }

  /** Grid bag constraints in one call, in GridBagConstraints' constructor order. */
  protected static GridBagConstraints gbc(int gridx, int gridy, int gridwidth, int gridheight, double weightx,
                                          double weighty, int anchor, int fill, Insets insets, int ipadx, int ipady)
  {
    return new GridBagConstraints(gridx, gridy, gridwidth, gridheight, weightx, weighty, anchor, fill, insets, ipadx,
                                  ipady);
  }
}
