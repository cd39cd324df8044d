// Stand-in for the host IDE: applies show/hide preferences to the named labels of an edge.
package oracle.modeler.shape.config;

import ilog.views.IlvGraphic;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.shape.graphic.LabelledLinkImage;

public class EdgePropertyUpdater extends GraphicPropertyUpdater
{
  public EdgePropertyUpdater(ModelerConfig config, PreferenceDefinition[] preferences, String[] labelNames)
  {
    super(config, preferences, labelNames);
  }

  protected void apply(IlvGraphic graphic, String target, Object value)
  {
    ((LabelledLinkImage) graphic).setLabelVisible(target, ((Boolean) value).booleanValue());
  }
}
