// Stand-in for the host IDE: what a diagram file keeps of one graphic: its shape type, the id of
// the element it shows, its bounds and its own properties (e.g. a note's text).
package oracle.diagram.dif;

import ilog.views.IlvRect;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiagramElement
{
  private final String _id;
  private final String _type;
  private String _referenceId;
  private IlvRect _bounds = new IlvRect();
  private final List<Property> _properties = new ArrayList<Property>();

  public DiagramElement(String id, String type)
  {
    _id = id;
    _type = type;
  }

  /** The element's id, unique within its diagram. */
  public String getId()
  {
    return _id;
  }

  /** The type of the shape config that draws it. */
  public String getType()
  {
    return _type;
  }

  public String getReferenceId()
  {
    return _referenceId;
  }

  public void setReferenceId(String referenceId)
  {
    _referenceId = referenceId;
  }

  public IlvRect getBounds()
  {
    return new IlvRect(_bounds);
  }

  public void setBounds(IlvRect bounds)
  {
    _bounds = new IlvRect(bounds);
  }

  /** The property with that key, or null. */
  public Property getProperty(String key)
  {
    for (Property property : _properties)
    {
      if (key.equals(property.getKey()))
      {
        return property;
      }
    }
    return null;
  }

  public void addProperty(Property property)
  {
    _properties.add(property);
  }

  public Iterator<Property> properties()
  {
    return new ArrayList<Property>(_properties).iterator();
  }
}
