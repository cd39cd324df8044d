// Stand-in for the host IDE: the key/value conditions of an index query.
package oracle.ide.index;

import java.util.HashMap;
import java.util.Map;

public class QueryCriteria
{
  private final Map<String, String> _criteria = new HashMap<String, String>();

  public void put(String key, String value)
  {
    _criteria.put(key, value);
  }

  String get(String key)
  {
    return _criteria.get(key);
  }
}
