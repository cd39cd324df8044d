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

  /** The store of the graphic's shape kind, or null when the kind has no preferences. */
  protected PreferenceStore getStore(IlvGraphic graphic)
  {
    PreferencesProvider provider = _config.getExtension(PreferencesProvider.class);
    return provider == null ? null : provider.getPreferenceStore(graphic);
  }

  /** Applies each preference's current value (its default when the kind has no store) to its part. */
  public void updateGraphic(IlvGraphic graphic)
  {
    PreferenceStore store = getStore(graphic);
    for (int i = 0; i < _preferences.length && i < _targets.length; i++)
    {
      Object value = store == null ? _preferences[i].getDefaultValue() : store.getPreferenceValue(_preferences[i]);
      apply(graphic, _targets[i], value);
    }
  }

  /** Applies one value to the named part of the graphic. */
  protected abstract void apply(IlvGraphic graphic, String target, Object value);
}
