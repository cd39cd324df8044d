// Stand-in for the host IDE: the EJB support's resource strings, by number.
package oracle.jdeveloper.resource;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

public class EJBArb
{
  private static final Map<Integer, String> _strings = new HashMap<Integer, String>();

  /**
   * This stub defines only three keys, while the IDE's EJBArb holds the full set of EJB resource
   * strings.
   */
  static
  {
    _strings.put(263, "&New...");
    _strings.put(952, "C&ollection Type:");
    _strings.put(1420, "The session bean uses no persistence unit that holds the entity (persistence unit: {0}). "
                       + "Add the entity to a persistence unit, or name one in the session bean''s @PersistenceContext.");
  }

  public static String getString(int key)
  {
    String text = _strings.get(key);
    if (text == null)
    {
      throw new IllegalArgumentException("No EJB resource string " + key);
    }
    return text;
  }

  public static String format(int key, Object... args)
  {
    return MessageFormat.format(getString(key), args);
  }
}
