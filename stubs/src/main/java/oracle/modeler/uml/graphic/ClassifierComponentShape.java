// Stand-in for the host IDE: the box of a class-like node: name, stereotype and package labels over
// its compartments, filled with a colour.
package oracle.modeler.uml.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvRect;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.modeler.shape.graphic.ListShape;
import oracle.modeler.shape.graphic.ListShapeMemberFactory;
import oracle.modeler.shape.graphic.ListShapeOwner;
import oracle.modeler.shape.graphic.ResolvableGraphic;

public class ClassifierComponentShape extends IlvGraphic implements IlvGraphicBag, ListShapeOwner, ResolvableGraphic
{
  private static final float MIN_WIDTH = 160;
  private static final float CHAR_WIDTH = 7;

  private final Map<String, String> _labels = new LinkedHashMap<String, String>();
  private final Set<String> _hidden = new HashSet<String>();
  private final List<ListShape> _compartments = new ArrayList<ListShape>();
  private final Map<ListShape, Float> _proportions = new LinkedHashMap<ListShape, Float>();
  private Color _fill = Color.WHITE;
  private State _state = State.RESOLVED;

  /** A shape at bounds with the (empty) labels name, stereotype and package, and the named compartments. */
  public ClassifierComponentShape(IlvRect bounds, String[] compartmentNames)
  {
    _labels.put("name", "");
    _labels.put("stereotype", "");
    _labels.put("package", "");
    for (String name : compartmentNames)
    {
      ListShape compartment = new ListShape(name);
      compartment.setGraphicBag(this);
      _compartments.add(compartment);
    }
    super.moveResize(bounds);
    invalidateCompartmentProportions();
    invalidate();
  }

  public void setLabelText(String name, String text)
  {
    _labels.put(name, text == null ? "" : text);
  }

  public String getLabelText(String name)
  {
    return _labels.get(name);
  }

  /** Shows or hides a label or a compartment by its name. */
  public void setPartVisible(String name, boolean visible)
  {
    IlvGraphic compartment = getObject(name);
    if (compartment instanceof ListShape)
    {
      ((ListShape) compartment).setVisible(visible);
    }
    else if (visible)
    {
      _hidden.remove(name);
    }
    else
    {
      _hidden.add(name);
    }
    invalidateCompartmentProportions();
    invalidate();
  }

  public boolean isPartVisible(String name)
  {
    IlvGraphic compartment = getObject(name);
    return compartment instanceof ListShape ? ((ListShape) compartment).isVisible() : !_hidden.contains(name);
  }

  public Color getFillColor()
  {
    return _fill;
  }

  public void setFillColor(Color fill)
  {
    _fill = fill;
  }

  public List<ListShape> getListShapes()
  {
    return new ArrayList<ListShape>(_compartments);
  }

  public IlvGraphic getObject(String name)
  {
    for (ListShape compartment : _compartments)
    {
      if (name.equals(compartment.getName()))
      {
        return compartment;
      }
    }
    return null;
  }

  public IlvGraphicEnumeration getObjects()
  {
    return IlvGraphicEnumeration.of(_compartments);
  }

  public void removeObject(IlvGraphic graphic, boolean redraw)
  {
    if (_compartments.remove(graphic))
    {
      graphic.setGraphicBag(null);
      invalidateCompartmentProportions();
      invalidate();
    }
  }

  /** Works out again the height each compartment takes from its rows. */
  public void invalidateCompartmentProportions()
  {
    _proportions.clear();
    for (ListShape compartment : _compartments)
    {
      _proportions.put(compartment, compartment.getPreferredHeight());
    }
  }

  /** Lays out the labels and compartments again: the width fits the longest text. */
  public void invalidate()
  {
    IlvRect box = boundingBox();
    int longest = 0;
    int headerRows = 0;
    for (Map.Entry<String, String> label : _labels.entrySet())
    {
      if (!_hidden.contains(label.getKey()) && !label.getValue().isEmpty())
      {
        headerRows++;
        longest = Math.max(longest, label.getValue().length());
      }
    }
    for (ListShape compartment : _compartments)
    {
      if (compartment.isVisible())
      {
        for (IlvGraphic member : compartment.getMembers())
        {
          longest = Math.max(longest, ((ListShapeMemberFactory.SingleColumnListShapeMember) member).getLabel().length());
        }
      }
    }
    float width = Math.max(MIN_WIDTH, 16 + CHAR_WIDTH * longest);
    float y = box.y + 4 + ListShape.ROW_HEIGHT * Math.max(1, headerRows);
    for (ListShape compartment : _compartments)
    {
      // A compartment keeps the height it was given, but grows when its rows no longer fit.
      Float height = _proportions.get(compartment);
      float h = compartment.getPreferredHeight();
      if (height != null && compartment.isVisible())
      {
        h = Math.max(h, height.floatValue());
      }
      compartment.moveResize(new IlvRect(box.x, y, width, h));
      compartment.layoutRows();
      y += h;
    }
    super.moveResize(new IlvRect(box.x, box.y, width, y - box.y));
  }

  /** Moving the shape moves its compartments and rows along. */
  @Override
  public void moveResize(IlvRect rect)
  {
    super.moveResize(rect);
    invalidate();
  }

  public void setResolutionState(State state)
  {
    _state = state;
  }

  public State getResolutionState()
  {
    return _state;
  }
}
