// Stand-in for the host IDE: keeps the graphics of one shape config in step with their model
// elements. mediate resolves the graphic's element and lets the subclass update the graphic; a
// reference that no longer resolves shows the graphic unresolved.
package oracle.modeler.mediation;

import ilog.views.IlvGraphic;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.graphic.ResolvableGraphic;

public abstract class Mediator
{
  protected Mediator(ModelerConfig config)
  {
  }

  /** Handles one event for one graphic of this mediator's config. */
  public void mediate(ModelerContext context, MediationEvent event, IlvGraphic graphic) throws Exception
  {
    if (MediationManager.isSemanticKind(event.getKind()))
    {
      if (handleSemanticEvents(context, event, graphic))
      {
        return;
      }
    }
    else
    {
      handleDiagramEvents(context, event, graphic);
    }
    ElementReference reference = ElementReferenceManager.getElementReference(graphic);
    Object element = reference == null ? null : reference.get(context.getIdeContext());
    if (element == null)
    {
      if (graphic instanceof ResolvableGraphic)
      {
        ((ResolvableGraphic) graphic).setResolutionState(ResolvableGraphic.State.UNRESOLVED);
      }
      return;
    }
    if (graphic instanceof ResolvableGraphic)
    {
      ((ResolvableGraphic) graphic).setResolutionState(ResolvableGraphic.State.RESOLVED);
    }
    updateGraphic(context, event, graphic, element);
  }

  /** Gives the new graphic (drawn by the user under parentGraphic) its model element. */
  public abstract void attachModel(ModelerContext context, IlvGraphic parentGraphic, IlvGraphic graphic);

  /**
   * A deleted element takes its graphic off the diagram, after the current mediation; the event is
   * then done (true). Other semantic events go on to update the graphic (false).
   */
  protected boolean handleSemanticEvents(final ModelerContext context, MediationEvent event, final IlvGraphic graphic)
  {
    if (event.getKind() == MediationManager.SEMANTIC_DELETE)
    {
      context.getExtension(MediationManager.class).invokeLater(new Runnable()
      {
        public void run()
        {
          context.getExtension(ModelerGraphicBridge.class).removeGraphics(new IlvGraphic[] { graphic });
        }
      });
      return true;
    }
    return false;
  }

  /**
   * A graphic added to the diagram (or moved to another parent) changes the diagram, so its node is
   * marked dirty (true); loading the diagram changes nothing (false). The graphic is updated after
   * either.
   */
  protected boolean handleDiagramEvents(ModelerContext context, MediationEvent event, IlvGraphic graphic)
  {
    if (event.getKind() == ModelerGraphicBridge.DIF_LOAD)
    {
      return false;
    }
    context.getIdeContext().getNode().markDirty(true);
    return true;
  }

  /** Shows the element on the graphic. */
  protected abstract void updateGraphic(ModelerContext context, MediationEvent event, IlvGraphic graphic, Object element)
    throws Exception;
}
