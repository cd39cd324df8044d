// Stand-in for the host IDE: deletes the model elements behind graphics the user deletes.
package oracle.modeler.controller.delete;

import ilog.views.IlvGraphic;

import java.util.Collection;

import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.core.BatchHandler;

public interface SemanticDeleteHandler
{
  /** The deletion of the graphics' elements, to confirm and do; null cancels the whole delete. */
  BatchHandler batchSemanticDelete(ModelerContext context, Collection<IlvGraphic> semanticDeletes);
}
