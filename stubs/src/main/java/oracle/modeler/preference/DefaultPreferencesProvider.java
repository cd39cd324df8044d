// Stand-in for the host IDE: the preferences of a shape kind, kept under its settings key with its
// definitions (the preference group of the diagram type may give the defaults for the key), and the
// presentation types it offers.
package oracle.modeler.preference;

import ilog.views.IlvGraphic;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceStore;

public class DefaultPreferencesProvider implements PreferencesProvider
{
  private final String _key;
  private final PreferenceDefinition[] _definitions;
  private final PreferenceType[] _types;

  public DefaultPreferencesProvider(String key, PreferenceDefinition[] definitions, PreferenceType... types)
  {
    _key = key;
    _definitions = definitions;
    _types = types;
  }

  /** Every graphic of the shape kind shares the store of the settings key. */
  public PreferenceStore getPreferenceStore(IlvGraphic graphic)
  {
    return PreferenceStore.forKey(_key, _definitions);
  }
}
