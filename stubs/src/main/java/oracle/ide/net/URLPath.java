// Stand-in for the host IDE: an ordered list of folder URLs.
package oracle.ide.net;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class URLPath
{
  private final List<URL> _entries = new ArrayList<URL>();

  public URLPath(List<URL> entries)
  {
    _entries.addAll(entries);
  }

  public URL getFirstEntry()
  {
    return _entries.isEmpty() ? null : _entries.get(0);
  }

  public List<URL> asList()
  {
    return new ArrayList<URL>(_entries);
  }

  /** The shortest path of url relative to one of the entries, or null when it lies under none. */
  public String toShortestRelativePath(URL url)
  {
    String best = null;
    for (URL entry : _entries)
    {
      String root = entry.getPath().endsWith("/") ? entry.getPath() : entry.getPath() + "/";
      String path = url.getPath().endsWith("/") ? url.getPath() : url.getPath() + "/";
      if (path.startsWith(root))
      {
        String rel = path.substring(root.length());
        rel = rel.endsWith("/") ? rel.substring(0, rel.length() - 1) : rel;
        if (best == null || rel.length() < best.length())
        {
          best = rel;
        }
      }
    }
    return best;
  }
}
