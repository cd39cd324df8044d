// Stand-in for the host IDE: the content of a diagram file: its properties and its elements.
package oracle.diagram.dif;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Diagram
{
  private final List<Property> _properties = new ArrayList<Property>();
  private final List<DiagramElement> _elements = new ArrayList<DiagramElement>();
  private int _nextId = 1;

  public Iterator<Property> properties()
  {
    return new ArrayList<Property>(_properties).iterator();
  }

  /** Adds the property, replacing one with the same key. */
  public void addProperty(Property property)
  {
    for (Iterator<Property> it = _properties.iterator(); it.hasNext();)
    {
      if (it.next().getKey().equals(property.getKey()))
      {
        it.remove();
      }
    }
    _properties.add(property);
  }

  /** The elements in the order they were added (a copy). */
  public List<DiagramElement> getElements()
  {
    return new ArrayList<DiagramElement>(_elements);
  }

  /** A new element of that type, added to the diagram. */
  public DiagramElement createElement(String type)
  {
    DiagramElement element = new DiagramElement("e" + (_nextId++), type);
    _elements.add(element);
    return element;
  }

  /** Adds an element read from the file, keeping its id. */
  public void addElement(DiagramElement element)
  {
    _elements.add(element);
    String id = element.getId();
    if (id.startsWith("e") && id.substring(1).matches("\\d+"))
    {
      _nextId = Math.max(_nextId, Integer.parseInt(id.substring(1)) + 1);
    }
  }

  public void removeElement(DiagramElement element)
  {
    _elements.remove(element);
  }

  public DiagramElement findElement(String id)
  {
    for (DiagramElement element : _elements)
    {
      if (element.getId().equals(id))
      {
        return element;
      }
    }
    return null;
  }
}
