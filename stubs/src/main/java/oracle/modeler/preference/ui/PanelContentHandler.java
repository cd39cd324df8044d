// Stand-in for the host IDE: one page of a diagram type's preferences: a control per preference of
// the page's store, showing its current value.
package oracle.modeler.preference.ui;

import java.awt.GridLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceStore;

public abstract class PanelContentHandler
{
  private final String _preferenceEntry;

  protected PanelContentHandler(String preferenceEntry)
  {
    _preferenceEntry = preferenceEntry;
  }

  /** The page's name. */
  public String getPreferenceEntry()
  {
    return _preferenceEntry;
  }

  /** The page: a label and a control (check box or text field) per preference, set to the current value. */
  public JPanel createPanel(PreferenceStore store)
  {
    PreferenceDefinition[] definitions = store.getDefinitions();
    JPanel panel = new JPanel(new GridLayout(definitions.length, 2));
    for (PreferenceDefinition definition : definitions)
    {
      Object value = store.getPreferenceValue(definition);
      JComponent control;
      if (value instanceof Boolean)
      {
        control = new JCheckBox(definition.getName(), ((Boolean) value).booleanValue());
      }
      else
      {
        control = new JTextField(PreferenceDefinition.format(value));
      }
      control.setName(definition.getName());
      panel.add(new JLabel(definition.getName()));
      panel.add(control);
    }
    return panel;
  }

  /** The page as text: one line "name = value" per control of the page. */
  public String getPageText(PreferenceStore store)
  {
    StringBuilder text = new StringBuilder();
    for (java.awt.Component control : createPanel(store).getComponents())
    {
      if (control instanceof JCheckBox)
      {
        text.append("  ").append(control.getName()).append(" = ").append(((JCheckBox) control).isSelected()).append('\n');
      }
      else if (control instanceof JTextField)
      {
        text.append("  ").append(control.getName()).append(" = ").append(((JTextField) control).getText()).append('\n');
      }
    }
    return text.toString();
  }
}
