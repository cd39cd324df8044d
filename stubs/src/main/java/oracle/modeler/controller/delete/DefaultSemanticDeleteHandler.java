// Stand-in for the host IDE: the plain delete: each graphic, labelled by its element reference, is
// taken off the diagram.
package oracle.modeler.controller.delete;

import ilog.views.IlvGraphic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.core.BatchHandler;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceManager;

public class DefaultSemanticDeleteHandler implements SemanticDeleteHandler
{
  public BatchHandler batchSemanticDelete(final ModelerContext context, Collection<IlvGraphic> semanticDeletes)
  {
    final List<BatchHandler.SelectedObject<IlvGraphic>> selected = new ArrayList<BatchHandler.SelectedObject<IlvGraphic>>();
    for (IlvGraphic graphic : semanticDeletes)
    {
      ElementReference reference = ElementReferenceManager.getElementReference(graphic);
      selected.add(new BatchHandler.SelectedObject<IlvGraphic>(reference == null ? "a graphic" : reference.getId(), graphic));
    }
    return new BatchHandler()
    {
      public Collection<? extends BatchHandler.SelectedObject<?>> getSelectedObjects()
      {
        return selected;
      }

      public Collection<BatchHandler.ActionException> doIt()
      {
        List<IlvGraphic> graphics = new ArrayList<IlvGraphic>();
        for (BatchHandler.SelectedObject<IlvGraphic> object : selected)
        {
          graphics.add(object.getUserObject());
        }
        context.getExtension(ModelerGraphicBridge.class).removeGraphics(graphics);
        return new ArrayList<BatchHandler.ActionException>();
      }
    };
  }
}
