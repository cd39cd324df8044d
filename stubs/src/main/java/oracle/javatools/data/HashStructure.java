// Stand-in for the host IDE: a string map kept in a properties object under a key prefix (e.g. a
// project's properties, which Project.save() writes).
package oracle.javatools.data;

import java.util.Properties;

public class HashStructure
{
  private final Properties _backing;
  private final String _prefix;

  public HashStructure(Properties backing, String prefix)
  {
    _backing = backing;
    _prefix = prefix;
  }

  public String getString(String key)
  {
    return _backing.getProperty(_prefix + key);
  }

  public void putString(String key, String value)
  {
    _backing.setProperty(_prefix + key, value);
  }

  public void remove(String key)
  {
    _backing.remove(_prefix + key);
  }
}
