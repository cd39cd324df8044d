// Stand-in for the host IDE: the rows of list shapes (compartments).
package oracle.modeler.shape.graphic;

import ilog.views.IlvGraphic;

public class ListShapeMemberFactory
{
  /** One row of a compartment: its label. */
  public static class SingleColumnListShapeMember extends IlvGraphic
  {
    private final String _label;

    public SingleColumnListShapeMember(String label)
    {
      _label = label;
    }

    public String getLabel()
    {
      return _label;
    }
  }
}
