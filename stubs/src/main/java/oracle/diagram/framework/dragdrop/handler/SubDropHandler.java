// Stand-in for the host IDE: handles the drop of one kind of object (a part of a modular drop
// handler).
package oracle.diagram.framework.dragdrop.handler;

import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;
import oracle.ide.Context;
import oracle.ide.model.TechId;

public interface SubDropHandler
{
  String getName();

  String getDescription();

  /** Whether the handler takes this dropped object. */
  boolean interested(Object object);

  /** The technologies a project must have for the handler to apply. */
  TechId[] getFilterTechIds();

  SelectionPreference getSelectionPreference(Context context);

  void dropObjects(DiagramDropTargetDropEvent event, Object[] objects) throws Exception;

  /** The technologies a drop adds to the project. */
  TechId[] getNewTechIds();
}
