// Stand-in for the host IDE: makes class-like node shapes: name, stereotype and package labels over
// the named compartments.
package oracle.modeler.uml.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;

import oracle.diagram.dif.DiagramElement;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.dif.NodeGraphicBridge;
import oracle.modeler.uml.graphic.ClassifierComponentShape;

public class ClassifierGraphicBridge extends NodeGraphicBridge
{
  private final String[] _compartments;

  /**
   * The shapes start with empty labels, which the mediator then sets; default label texts,
   * compartment titles and extra labels are not drawn.
   */
  public ClassifierGraphicBridge(ModelerConfig config, String defaultName, String defaultStereotype,
                                 String[] compartments, String[] titles, String[] extraLabels, String[] extraTexts)
  {
    super(config);
    _compartments = compartments;
  }

  protected IlvGraphic createGraphic(IlvRect bounds, DiagramElement element)
  {
    return new ClassifierComponentShape(bounds, _compartments);
  }
}
