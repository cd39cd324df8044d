// Stand-in for the host IDE: the key/value conditions of an index query.
package oracle.ide.index;

import java.util.LinkedHashMap;
import java.util.Map;

public class QueryCriteria
{
  private final Map<String, String> _criteria = new LinkedHashMap<String, String>();

  public void put(String key, String value)
  {
    _criteria.put(key, value);
  }

  Map<String, String> asMap()
  {
    return _criteria;
  }
}
