// Stand-in for the host IDE: applies the preference values of a shape kind to its graphics: each
// preference drives one named part (label or compartment) of the graphic.
package oracle.modeler.shape.config;

import ilog.views.IlvGraphic;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceStore;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.preference.PreferencesProvider;

public abstract class GraphicPropertyUpdater
{
  private final ModelerConfig _config;
  private final PreferenceDefinition[] _preferences;
  private final String[] _targets;

  /** preferences[i] drives the part targets[i]. */
  protected GraphicPropertyUpdater(ModelerConfig config, PreferenceDefinition[] preferences, String[] targets)
  {
    _config = config;
    _preferences = preferences;
    _targets = targets;
  }

  /** The store of the graphic's shape kind (the kind's config has a PreferencesProvider). */
  protected PreferenceStore getStore(IlvGraphic graphic)
  {
    return _config.getExtension(PreferencesProvider.class).getPreferenceStore(graphic);
  }

  /** Applies each preference's current value to its part. */
  public void updateGraphic(IlvGraphic graphic)
  {
    PreferenceStore store = getStore(graphic);
    for (int i = 0; i < _preferences.length; i++)
    {
      apply(graphic, _targets[i], store.getPreferenceValue(_preferences[i]));
    }
  }

  /** Applies one value to the named part of the graphic. */
  protected abstract void apply(IlvGraphic graphic, String target, Object value);
}
