// Stand-in for the host IDE: a browse tree node shown with an icon and a text.
package oracle.bm.browse.util;

import javax.swing.Icon;

public interface IconNode
{
  Icon getIcon();

  String getText();
}
