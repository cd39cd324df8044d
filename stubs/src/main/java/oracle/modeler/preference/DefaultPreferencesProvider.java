// Stand-in for the host IDE: the preferences of a shape kind, kept under its settings key with its
// definitions (the preference group of the diagram type may give the defaults for the key). The
// presentation types it offers are not kept: nothing reads them.
package oracle.modeler.preference;

import ilog.views.IlvGraphic;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceStore;

public class DefaultPreferencesProvider implements PreferencesProvider
{
  private final String _key;
  private final PreferenceDefinition[] _definitions;

  public DefaultPreferencesProvider(String key, PreferenceDefinition[] definitions, PreferenceType... types)
  {
    _key = key;
    _definitions = definitions;
  }

  /** Every graphic of the shape kind shares the store of the settings key. */
  public PreferenceStore getPreferenceStore(IlvGraphic graphic)
  {
    return PreferenceStore.forKey(_key, _definitions);
  }
}
