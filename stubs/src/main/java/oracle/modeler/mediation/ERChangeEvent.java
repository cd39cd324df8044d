// Stand-in for the host IDE: the elements behind some references have new references (e.g. their
// file was renamed): each old reference maps to its new one.
package oracle.modeler.mediation;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.modeler.ref.ElementReference;

public class ERChangeEvent extends SimpleMediationEvent
{
  private final Map<ElementReference, ElementReference> _changes;

  /** The source (where the event came from) is not kept. */
  public ERChangeEvent(Object source, Map<ElementReference, ElementReference> oldToNew)
  {
    super(MediationManager.SEMANTIC_ER_CHANGE);
    _changes = new LinkedHashMap<ElementReference, ElementReference>(oldToNew);
  }

  /** Old reference to new reference. */
  public Map<ElementReference, ElementReference> getChanges()
  {
    return _changes;
  }
}
