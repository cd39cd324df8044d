// Stand-in for the host IDE: makes class-like node shapes: name, stereotype and package labels over
// the named compartments (each with an optional title row).
package oracle.modeler.uml.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;

import oracle.diagram.dif.DiagramElement;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.dif.NodeGraphicBridge;
import oracle.modeler.uml.graphic.ClassifierComponentShape;

public class ClassifierGraphicBridge extends NodeGraphicBridge
{
  private final String _defaultName;
  private final String _defaultStereotype;
  private final String[] _compartments;
  private final String[] _titles;
  private final String[] _extraLabels;
  private final String[] _extraTexts;

  /**
   * defaultName and defaultStereotype are shown until the mediator sets the labels (null for none);
   * extraLabels are more labels of the shape with their first texts.
   */
  public ClassifierGraphicBridge(ModelerConfig config, String defaultName, String defaultStereotype,
                                 String[] compartments, String[] titles, String[] extraLabels, String[] extraTexts)
  {
    super(config);
    _defaultName = defaultName;
    _defaultStereotype = defaultStereotype;
    _compartments = compartments.clone();
    _titles = titles.clone();
    _extraLabels = extraLabels.clone();
    _extraTexts = extraTexts.clone();
  }

  protected IlvGraphic createGraphic(IlvRect bounds, DiagramElement element)
  {
    ClassifierComponentShape shape = new ClassifierComponentShape(bounds, _compartments, _titles);
    shape.setLabelText("name", _defaultName);
    shape.setLabelText("stereotype", _defaultStereotype);
    for (int i = 0; i < _extraLabels.length; i++)
    {
      shape.setLabelText(_extraLabels[i], i < _extraTexts.length ? _extraTexts[i] : null);
    }
    shape.invalidate();
    return shape;
  }
}
