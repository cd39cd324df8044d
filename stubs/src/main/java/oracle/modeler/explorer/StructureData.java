// Stand-in for the host IDE: one entry of the structure pane of a diagram: icon, label and type.
package oracle.modeler.explorer;

import javax.swing.Icon;

public class StructureData
{
  private final Icon _icon;
  private final String _label;
  private final String _type;

  public StructureData(Icon icon, String label, String type)
  {
    _icon = icon;
    _label = label;
    _type = type;
  }

  public Icon getIcon()
  {
    return _icon;
  }

  public String getLabel()
  {
    return _label;
  }

  public String getType()
  {
    return _type;
  }
}
