// Stand-in for the host IDE: a bag of named settings handed to wizards and generators.
package oracle.ide.util;

import java.util.HashMap;
import java.util.Map;

public class Namespace
{
  private final Map<Object, Object> _values = new HashMap<Object, Object>();

  public void put(Object key, Object value)
  {
    _values.put(key, value);
  }

  public Object get(Object key)
  {
    return _values.get(key);
  }
}
