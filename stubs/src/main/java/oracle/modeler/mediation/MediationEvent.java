// Stand-in for the host IDE: a mediation event about some element references and/or some graphics.
package oracle.modeler.mediation;

import ilog.views.IlvGraphic;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.modeler.ref.ElementReference;

public class MediationEvent extends SimpleMediationEvent
{
  private final Set<ElementReference> _references = new LinkedHashSet<ElementReference>();
  private final Set<IlvGraphic> _graphics = new LinkedHashSet<IlvGraphic>();

  /** Either collection may be null; the source (where the event came from) is not kept. */
  public MediationEvent(Object source, int kind, Collection<? extends ElementReference> references,
                        Collection<? extends IlvGraphic> graphics)
  {
    super(kind);
    if (references != null)
    {
      _references.addAll(references);
    }
    if (graphics != null)
    {
      _graphics.addAll(graphics);
    }
  }

  public Set<ElementReference> getReferences()
  {
    return _references;
  }

  public Set<IlvGraphic> getGraphics()
  {
    return _graphics;
  }
}
