// Stand-in for the host IDE: the registry of technologies; one TechId per key.
package oracle.ide.model;

import java.util.HashMap;
import java.util.Map;

public class TechnologyRegistry
{
  private static final TechnologyRegistry _instance = new TechnologyRegistry();

  private final Map<String, TechId> _ids = new HashMap<String, TechId>();

  public static TechnologyRegistry getInstance()
  {
    return _instance;
  }

  /** The technology id of that key, the same object for every call. */
  public synchronized TechId getTechId(String key)
  {
    TechId id = _ids.get(key);
    if (id == null)
    {
      id = new TechId();
      _ids.put(key, id);
    }
    return id;
  }
}
