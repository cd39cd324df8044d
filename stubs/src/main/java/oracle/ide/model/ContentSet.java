// Stand-in for the host IDE: a set of content root folders.
package oracle.ide.model;

import java.net.URL;
import java.util.List;

import oracle.ide.net.URLPath;

public class ContentSet
{
  private final URLPath _roots;

  public ContentSet(List<URL> roots)
  {
    _roots = new URLPath(roots);
  }

  public URLPath getAllRootDirs()
  {
    return _roots;
  }
}
