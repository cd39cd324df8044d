// Stand-in for the host IDE: the modeler's own Note shape: a box of free text kept in its diagram
// file element (property "text"), referenced through the DIF domain.
package oracle.modeler.addin;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;

import java.util.Collections;

import oracle.diagram.dif.DiagramElement;
import oracle.diagram.dif.Property;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.dif.NodeGraphicBridge;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.mediation.SimpleMediationEvent;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.NodeConfig;
import oracle.modeler.shape.graphic.NoteShape;

public class NoteConfig extends NodeConfig
{
  public static final String TYPE = "Note";

  @Override
  public String getType()
  {
    return TYPE;
  }

  @Override
  public String getId()
  {
    return TYPE;
  }

  protected Mediator createMediator()
  {
    return new NoteMediator(this);
  }

  protected NodeGraphicBridge createGraphicBridge()
  {
    return new NodeGraphicBridge(this)
    {
      /** A note shape showing the element's text (an empty text property is added to a new element). */
      protected IlvGraphic createGraphic(IlvRect bounds, DiagramElement element)
      {
        if (element.getProperty("text") == null)
        {
          element.addProperty(new Property("text", ""));
        }
        NoteShape note = new NoteShape();
        note.moveResize(bounds);
        note.setText(element.getProperty("text").getValue());
        return note;
      }
    };
  }

  /** Shows the text of the note's diagram element. */
  private static class NoteMediator extends Mediator
  {
    NoteMediator(NoteConfig config)
    {
      super(config);
    }

    /** A note placed by the user stands for its own diagram element. */
    public void attachModel(ModelerContext context, IlvGraphic parentGraphic, IlvGraphic graphic)
    {
      ModelerGraphicBridge bridge = context.getExtension(ModelerGraphicBridge.class);
      DiagramElement element = bridge.getGraphicMap().findDiagramElement(graphic);
      ElementReferenceFactory factory = context.getExtension(ElementReferenceFactory.class);
      ElementReference reference = factory.createFromElement(element);
      context.getExtension(ElementReferenceManager.class).setElementReference(reference, graphic);
      context.getExtension(MediationManager.class).postMediationEvents(new SimpleMediationEvent[] {
        new MediationEvent(null, MediationManager.SEMANTIC_CREATE, Collections.singleton(reference), null) });
    }

    protected void updateGraphic(ModelerContext context, MediationEvent event, IlvGraphic graphic, Object element)
    {
      Property text = ((DiagramElement) element).getProperty("text");
      ((NoteShape) graphic).setText(text == null ? "" : text.getValue());
    }
  }
}
