// Stand-in for the host IDE: the preference group of a diagram type: the default preferences of each
// settings key (the diagram's and each shape kind's). Installing the group makes the stores of those
// keys use them.
package oracle.modeler.preference;

import java.util.LinkedHashMap;
import java.util.Map;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceStore;

public class GroupDefaultsInitializer
{
  private final Map<String, PreferenceDefinition[]> _defaults = new LinkedHashMap<String, PreferenceDefinition[]>();

  protected void register(String key, PreferenceDefinition[] definitions)
  {
    _defaults.put(key, definitions);
  }

  /** Gives each settings key of the group its defaults. */
  public void install()
  {
    for (Map.Entry<String, PreferenceDefinition[]> entry : _defaults.entrySet())
    {
      PreferenceStore.registerDefaults(entry.getKey(), entry.getValue());
    }
  }
}
