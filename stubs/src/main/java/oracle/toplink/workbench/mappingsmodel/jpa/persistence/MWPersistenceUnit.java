// Stand-in for the host IDE: one persistence-unit of a persistence.xml; every change is written at once.
package oracle.toplink.workbench.mappingsmodel.jpa.persistence;

import java.util.Arrays;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.toplink.workbench.mappingsmodel.meta.MWClass;

public class MWPersistenceUnit
{
  /** The children of a persistence-unit in the order the schema wants them. */
  private static final List<String> ORDER =
    Arrays.asList("description", "provider", "jta-data-source", "non-jta-data-source", "mapping-file",
                  "jar-file", "class", "exclude-unlisted-classes", "properties");

  /** The unit property that names the unit's (offline) database. */
  private static final String DATABASE_PROPERTY = "database";

  private final MWPersistenceConfiguration _config;
  private final String _name;

  MWPersistenceUnit(MWPersistenceConfiguration config, String name)
  {
    _config = config;
    _name = name;
  }

  public String getName()
  {
    return _name;
  }

  public MWClass typeNamed(String className)
  {
    return new MWClass(className);
  }

  /** Whether the unit lists the class in a class element. */
  public boolean containsIncludedClass(MWClass type)
  {
    if (type == null || type.getName() == null)
    {
      return false;
    }
    for (Element c : MWPersistenceConfiguration.children(element(), "class"))
    {
      if (type.getName().equals(c.getTextContent().trim()))
      {
        return true;
      }
    }
    return false;
  }

  public void addIncludedEntityClass(MWClass type)
  {
    if (type == null || type.getName() == null || containsIncludedClass(type))
    {
      return;
    }
    Element c = element().getOwnerDocument().createElementNS(MWPersistenceConfiguration.NS, "class");
    c.setTextContent(type.getName());
    insert(element(), c);
    _config.write();
  }

  public MWPersistenceConnectionPolicy getConnectionPolicy()
  {
    return new MWPersistenceConnectionPolicy(this);
  }

  /** Records the unit's database as the unit property "database". */
  public void setDatabase(String name)
  {
    setProperty(DATABASE_PROPERTY, name);
  }

  /** Reads the unit's classes and settings again when the file changed (every access does so). */
  public void refreshMappedClasses()
  {
    element();
  }

  /** The unit's element in the current document. */
  Element element()
  {
    Element unit = _config.unitElement(_name);
    if (unit == null)
    {
      throw new IllegalStateException("Persistence unit " + _name + " is no longer in persistence.xml");
    }
    return unit;
  }

  /** The text of the unit's child element, or null. */
  String childText(String localName)
  {
    List<Element> found = MWPersistenceConfiguration.children(element(), localName);
    return found.isEmpty() ? null : found.get(0).getTextContent().trim();
  }

  /** Sets the unit's child element and writes the file. */
  void setChildText(String localName, String value)
  {
    Element unit = element();
    for (Element old : MWPersistenceConfiguration.children(unit, localName))
    {
      unit.removeChild(old);
    }
    Element child = unit.getOwnerDocument().createElementNS(MWPersistenceConfiguration.NS, localName);
    child.setTextContent(value);
    insert(unit, child);
    _config.write();
  }

  /** Sets (or with null removes) a property of the unit and writes the file. */
  void setProperty(String name, String value)
  {
    Element unit = element();
    List<Element> found = MWPersistenceConfiguration.children(unit, "properties");
    Element properties;
    if (found.isEmpty())
    {
      properties = unit.getOwnerDocument().createElementNS(MWPersistenceConfiguration.NS, "properties");
      insert(unit, properties);
    }
    else
    {
      properties = found.get(0);
    }
    Element property = null;
    for (Element p : MWPersistenceConfiguration.children(properties, "property"))
    {
      if (name.equals(p.getAttribute("name")))
      {
        property = p;
      }
    }
    if (value == null)
    {
      if (property != null)
      {
        properties.removeChild(property);
      }
    }
    else
    {
      if (property == null)
      {
        property = unit.getOwnerDocument().createElementNS(MWPersistenceConfiguration.NS, "property");
        property.setAttribute("name", name);
        properties.appendChild(property);
      }
      property.setAttribute("value", value);
    }
    _config.write();
  }

  /** Inserts child after the unit's children that come before it in the schema order. */
  private static void insert(Element unit, Element child)
  {
    int rank = ORDER.indexOf(MWPersistenceConfiguration.localName(child));
    for (Node n = unit.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && ORDER.indexOf(MWPersistenceConfiguration.localName((Element) n)) > rank)
      {
        unit.insertBefore(child, n);
        return;
      }
    }
    unit.appendChild(child);
  }
}
