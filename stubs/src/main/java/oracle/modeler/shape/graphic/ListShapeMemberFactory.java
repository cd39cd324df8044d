// Stand-in for the host IDE: makes the rows of a list shape (compartment).
package oracle.modeler.shape.graphic;

import ilog.views.IlvGraphic;

import javax.swing.Icon;

public class ListShapeMemberFactory
{
  /** One row of a compartment: an optional icon and a label. */
  public static class SingleColumnListShapeMember extends IlvGraphic
  {
    private final Icon _icon;
    private final String _label;

    public SingleColumnListShapeMember(Icon icon, String label)
    {
      _icon = icon;
      _label = label;
    }

    public String getLabel()
    {
      return _label;
    }
  }

  public static SingleColumnListShapeMember createMember(Icon icon, String label)
  {
    return new SingleColumnListShapeMember(icon, label);
  }
}
