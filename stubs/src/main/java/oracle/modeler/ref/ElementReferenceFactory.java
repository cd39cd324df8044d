// Stand-in for the host IDE: makes element references through the creator registered for each
// domain. The host registers JAVA (plain classes) and DIF (elements kept only in the diagram file,
// such as notes); extensions add their own.
package oracle.modeler.ref;

import java.util.LinkedHashMap;
import java.util.Map;

public class ElementReferenceFactory
{
  private final Map<String, ElementReferenceCreator> _creators = new LinkedHashMap<String, ElementReferenceCreator>();

  public ElementReferenceFactory()
  {
    registerCreator(JavaClassReference.DOMAIN, new JavaClassReference.Creator());
    registerCreator(DiagramElementReference.DOMAIN, new DiagramElementReference.Creator());
  }

  public void registerCreator(String domain, ElementReferenceCreator creator)
  {
    _creators.put(domain, creator);
  }

  /** The reference of an id DOMAIN:rest, made by the creator of that domain; null when none knows it. */
  public ElementReference createFromId(String id)
  {
    int colon = id == null ? -1 : id.indexOf(':');
    ElementReferenceCreator creator = colon < 0 ? null : _creators.get(id.substring(0, colon));
    return creator == null ? null : creator.createFromId(id);
  }

  /** The reference of an element, made by the first creator that knows the element; else null. */
  public ElementReference createFromElement(Object element)
  {
    for (ElementReferenceCreator creator : _creators.values())
    {
      ElementReference reference = creator.createFromElement(element);
      if (reference != null)
      {
        return reference;
      }
    }
    return null;
  }
}
