// Stand-in for the host IDE: for one event kind, which graphics want to be mediated again when a
// graphic of some element reference gets that event (e.g. is added to the diagram).
package oracle.modeler.mediation;

import ilog.views.IlvGraphic;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import oracle.modeler.ref.ElementReference;

public class InterestMap
{
  private final Map<ElementReference, Set<IlvGraphic>> _interests = new LinkedHashMap<ElementReference, Set<IlvGraphic>>();

  /** The graphic is interested in each of the references. */
  public void registerInterest(IlvGraphic graphic, ElementReference... references)
  {
    for (ElementReference reference : references)
    {
      Set<IlvGraphic> graphics = _interests.get(reference);
      if (graphics == null)
      {
        graphics = new LinkedHashSet<IlvGraphic>();
        _interests.put(reference, graphics);
      }
      graphics.add(graphic);
    }
  }

  /** The graphics interested in any of the references. */
  public Set<IlvGraphic> getInterested(Collection<ElementReference> references)
  {
    Set<IlvGraphic> interested = new LinkedHashSet<IlvGraphic>();
    for (ElementReference reference : references)
    {
      Set<IlvGraphic> graphics = _interests.get(reference);
      if (graphics != null)
      {
        interested.addAll(graphics);
      }
    }
    return interested;
  }

  /** Forgets a graphic that left the diagram. */
  public void removeGraphic(IlvGraphic graphic)
  {
    for (Set<IlvGraphic> graphics : _interests.values())
    {
      graphics.remove(graphic);
    }
  }
}
