// Stand-in for the host IDE: holds the graphics of a diagram, in the order they were added.
package ilog.views;

import java.util.ArrayList;
import java.util.List;

public class IlvManager implements IlvGraphicBag
{
  private final List<IlvGraphic> _objects = new ArrayList<IlvGraphic>();

  public void addObject(IlvGraphic graphic, boolean redraw)
  {
    _objects.add(graphic);
    graphic.setGraphicBag(this);
  }

  public void removeObject(IlvGraphic graphic, boolean redraw)
  {
    if (_objects.remove(graphic))
    {
      graphic.setGraphicBag(null);
    }
  }

  public boolean isManaged(IlvGraphic graphic)
  {
    return _objects.contains(graphic);
  }

  public IlvGraphic getObject(String name)
  {
    for (IlvGraphic graphic : _objects)
    {
      if (name.equals(graphic.getName()))
      {
        return graphic;
      }
    }
    return null;
  }

  public IlvGraphicEnumeration getObjects()
  {
    return IlvGraphicEnumeration.of(_objects);
  }

  /** The graphics in the order they were added (a copy). */
  public List<IlvGraphic> getObjectList()
  {
    return new ArrayList<IlvGraphic>(_objects);
  }

  /** The rectangle covering every graphic, or null when empty. */
  public IlvRect computeBBox()
  {
    IlvRect box = null;
    for (IlvGraphic graphic : _objects)
    {
      if (box == null)
      {
        box = graphic.boundingBox();
      }
      else
      {
        box.add(graphic.boundingBox());
      }
    }
    return box;
  }
}
