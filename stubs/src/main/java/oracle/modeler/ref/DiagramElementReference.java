// Stand-in for the host IDE: the reference of an element that lives only in the diagram file (such
// as a note), with the id DIF:type~element id.
package oracle.modeler.ref;

import oracle.diagram.dif.DiagramElement;
import oracle.diagram.dif.DiagramIdeNode;
import oracle.ide.Context;

public class DiagramElementReference implements ElementReference
{
  public static final String DOMAIN = "DIF";

  private final String _type;
  private final String _elementId;

  public DiagramElementReference(String type, String elementId)
  {
    _type = type;
    _elementId = elementId;
  }

  /** The element, from the diagram of the context's node. */
  public Object get(Context context)
  {
    if (!(context.getNode() instanceof DiagramIdeNode))
    {
      return null;
    }
    return ((DiagramIdeNode) context.getNode()).getDiagram().findElement(_elementId);
  }

  public Object getType()
  {
    return _type;
  }

  public String getId()
  {
    return DOMAIN + ":" + _type + "~" + _elementId;
  }

  @Override
  public boolean equals(Object o)
  {
    return o instanceof DiagramElementReference && getId().equals(((DiagramElementReference) o).getId());
  }

  @Override
  public int hashCode()
  {
    return getId().hashCode();
  }

  @Override
  public String toString()
  {
    return getId();
  }

  /** Makes DIF references from their ids and from diagram elements. */
  public static class Creator implements ElementReferenceCreator
  {
    public ElementReference createFromId(String id)
    {
      int tilde = id.indexOf('~');
      if (!id.startsWith(DOMAIN + ":") || tilde < 0)
      {
        return null;
      }
      return new DiagramElementReference(id.substring(DOMAIN.length() + 1, tilde), id.substring(tilde + 1));
    }

    public ElementReference createFromElement(Object element)
    {
      if (!(element instanceof DiagramElement))
      {
        return null;
      }
      DiagramElement diagramElement = (DiagramElement) element;
      return new DiagramElementReference(diagramElement.getType(), diagramElement.getId());
    }
  }
}
