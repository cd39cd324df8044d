// Stand-in for the host IDE: the current values of the preferences kept under one settings key (a
// diagram or a shape kind). A value not set by the user comes from the defaults registered for the
// key by the diagram's preference group, else from the store's own definitions, else from the
// definition asked for.
package oracle.diagram.framework.preference;

import java.util.HashMap;
import java.util.Map;

public class PreferenceStore
{
  private static final Map<String, PreferenceStore> _stores = new HashMap<String, PreferenceStore>();
  private static final Map<String, PreferenceDefinition[]> _groupDefaults = new HashMap<String, PreferenceDefinition[]>();

  private final String _key;
  private final PreferenceDefinition[] _definitions;
  private final Map<String, Object> _values = new HashMap<String, Object>();

  private PreferenceStore(String key, PreferenceDefinition[] definitions)
  {
    _key = key;
    _definitions = definitions;
  }

  /** The one store of a settings key, made with these definitions the first time. */
  public static PreferenceStore forKey(String key, PreferenceDefinition[] definitions)
  {
    PreferenceStore store = _stores.get(key);
    if (store == null)
    {
      store = new PreferenceStore(key, definitions);
      _stores.put(key, store);
    }
    return store;
  }

  /** The defaults a preference group gives the settings key. */
  public static void registerDefaults(String key, PreferenceDefinition[] definitions)
  {
    _groupDefaults.put(key, definitions);
  }

  public String getKey()
  {
    return _key;
  }

  /** The preferences of the store: the group's for its key when registered, else its own. */
  public PreferenceDefinition[] getDefinitions()
  {
    PreferenceDefinition[] group = _groupDefaults.get(_key);
    return group != null ? group : _definitions;
  }

  /** The definition of that name (ignoring case), or null. */
  public PreferenceDefinition findDefinition(String name)
  {
    for (PreferenceDefinition definition : getDefinitions())
    {
      if (definition.getName().equalsIgnoreCase(name))
      {
        return definition;
      }
    }
    return null;
  }

  public Object getPreferenceValue(PreferenceDefinition definition)
  {
    if (_values.containsKey(definition.getName()))
    {
      return _values.get(definition.getName());
    }
    PreferenceDefinition known = findDefinition(definition.getName());
    return known != null ? known.getDefaultValue() : definition.getDefaultValue();
  }

  public void setPreferenceValue(PreferenceDefinition definition, Object value)
  {
    _values.put(definition.getName(), value);
  }
}
