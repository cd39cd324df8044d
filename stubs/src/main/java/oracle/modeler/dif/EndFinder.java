// Stand-in for the host IDE: finds the references of the two ends (origin first) of an edge's element.
package oracle.modeler.dif;

import oracle.modeler.config.ModelerContext;
import oracle.modeler.ref.ElementReference;

public interface EndFinder
{
  ElementReference[] findEnds(ModelerContext context, ElementReference edgeReference);
}
