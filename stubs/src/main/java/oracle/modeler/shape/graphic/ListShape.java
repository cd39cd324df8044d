// Stand-in for the host IDE: a compartment of a shape, one row per member.
package oracle.modeler.shape.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

public class ListShape extends IlvGraphic
{
  /** Height of one row. */
  public static final float ROW_HEIGHT = 16;

  private final List<IlvGraphic> _members = new ArrayList<IlvGraphic>();
  private boolean _visible = true;

  public ListShape(String name)
  {
    setName(name);
  }

  public boolean isVisible()
  {
    return _visible;
  }

  public void setVisible(boolean visible)
  {
    _visible = visible;
  }

  public void removeMembers()
  {
    _members.clear();
  }

  /** Adds a row showing the text (row icons are not drawn). */
  public void addRow(Icon icon, String text)
  {
    _members.add(new ListShapeMemberFactory.SingleColumnListShapeMember(text));
  }

  /** The rows (a copy). */
  public List<IlvGraphic> getMembers()
  {
    return new ArrayList<IlvGraphic>(_members);
  }

  /** Lets the owning shape lay out its compartments (and so the rows) again. */
  public void doLayout()
  {
    ((ListShapeOwner) getGraphicBag()).invalidate();
  }

  /** The height the compartment needs: a margin plus one row per member (at least one). */
  public float getPreferredHeight()
  {
    return _visible ? 4 + ROW_HEIGHT * Math.max(1, _members.size()) : 0;
  }

  /** Places each row inside the compartment's bounds. */
  public void layoutRows()
  {
    IlvRect box = boundingBox();
    float y = box.y + 2;
    for (IlvGraphic member : _members)
    {
      member.moveResize(new IlvRect(box.x, y, box.width, _visible ? ROW_HEIGHT : 0));
      y += _visible ? ROW_HEIGHT : 0;
    }
  }
}
