// Stand-in for the host IDE: which element reference each graphic of a diagram shows.
package oracle.modeler.ref;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class ElementReferenceManager
{
  private static final Map<IlvGraphic, ElementReference> _references = new WeakHashMap<IlvGraphic, ElementReference>();

  private final IlvManager _manager;

  /** The manager of the diagram whose graphics this manager looks through. */
  public ElementReferenceManager(IlvManager manager)
  {
    _manager = manager;
  }

  public void setElementReference(ElementReference reference, IlvGraphic graphic)
  {
    _references.put(graphic, reference);
  }

  /** The graphics of the diagram that show the reference, or null when none does. */
  public List<IlvGraphic> getGraphics(ElementReference reference)
  {
    List<IlvGraphic> graphics = new ArrayList<IlvGraphic>();
    for (IlvGraphic graphic : _manager.getObjectList())
    {
      if (reference.equals(_references.get(graphic)))
      {
        graphics.add(graphic);
      }
    }
    return graphics.isEmpty() ? null : graphics;
  }

  public static ElementReference getElementReference(IlvGraphic graphic)
  {
    return _references.get(graphic);
  }

  /** The reference of the graphic, else of the nearest shape holding it. */
  public static ElementReference getNearestElementReference(IlvGraphic graphic)
  {
    for (Object g = graphic; g instanceof IlvGraphic; g = ((IlvGraphic) g).getGraphicBag())
    {
      ElementReference reference = _references.get(g);
      if (reference != null)
      {
        return reference;
      }
    }
    return null;
  }

  /** The type of the graphic's reference, or null when it has none. */
  public static Object getElementReferenceType(IlvGraphic graphic)
  {
    ElementReference reference = getElementReference(graphic);
    return reference == null ? null : reference.getType();
  }
}
