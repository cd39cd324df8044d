// Stand-in for the host IDE: applies show/hide preferences to the named labels and compartments of a
// class-like shape, and fills it with the kind's fill colour.
package oracle.modeler.uml.config;

import ilog.views.IlvGraphic;

import java.awt.Color;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.Preferences;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.shape.config.GraphicPropertyUpdater;
import oracle.modeler.uml.graphic.ClassifierComponentShape;

public class ClassifierPropertyUpdater extends GraphicPropertyUpdater
{
  public ClassifierPropertyUpdater(ModelerConfig config, PreferenceDefinition[] preferences, String[] parts)
  {
    super(config, preferences, parts);
  }

  @Override
  public void updateGraphic(IlvGraphic graphic)
  {
    super.updateGraphic(graphic);
    ((ClassifierComponentShape) graphic).setFillColor((Color) getStore(graphic).getPreferenceValue(Preferences.FILL_COLOR));
  }

  protected void apply(IlvGraphic graphic, String target, Object value)
  {
    ((ClassifierComponentShape) graphic).setPartVisible(target, ((Boolean) value).booleanValue());
  }
}
