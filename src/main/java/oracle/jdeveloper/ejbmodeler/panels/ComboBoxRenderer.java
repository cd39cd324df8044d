/*
 * Swing list renderer that hands back one reused label for every cell. Before returning, it copies
 * the list's selection or normal colours onto the label and shows the cell value as its icon.
 */
package oracle.jdeveloper.ejbmodeler.panels;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Renders the items of the direction combo, which are the direction icons, as centred icons.
 */
class ComboBoxRenderer extends JLabel implements ListCellRenderer {

  public ComboBoxRenderer() {
    // A JLabel is transparent by default, so without this the background set for each cell would
    // never be painted.
    setOpaque(true);
    setHorizontalAlignment(CENTER);
    setVerticalAlignment(CENTER);
  }

  public Component getListCellRendererComponent(JList list, Object value, int index,
                                                boolean isSelected, boolean cellHasFocus) {
    setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
    setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
    // Every value in the list must be an Icon, or this cast fails.
    setIcon((Icon) value);
    return this;
  }
}
