// Stand-in for the host IDE: a diagram's preferences kept under a settings key, whose definitions
// come from the diagram type's preference group.
package oracle.modeler.preference;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceStore;

public class DefaultPreferenceDefaultsProvider implements PreferenceDefaultsProvider
{
  private final String _key;

  public DefaultPreferenceDefaultsProvider(String key)
  {
    _key = key;
  }

  public PreferenceStore getPreferenceStore()
  {
    return PreferenceStore.forKey(_key, new PreferenceDefinition[0]);
  }
}
