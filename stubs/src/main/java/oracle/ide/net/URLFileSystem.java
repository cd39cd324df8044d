// Stand-in for the host IDE: file operations on file: URLs.
package oracle.ide.net;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public class URLFileSystem
{
  public static File toFile(URL url)
  {
    try
    {
      return new File(url.toURI());
    }
    catch (Exception e)
    {
      return new File(url.getPath());
    }
  }

  public static URL getParent(URL url)
  {
    File parent = toFile(url).getParentFile();
    return parent == null ? null : URLFactory.newDirURL(parent);
  }

  public static boolean exists(URL url)
  {
    return url != null && toFile(url).exists();
  }

  public static String getFileName(URL url)
  {
    return toFile(url).getName();
  }

  /** The path of url relative to the folder of base (base itself when it is a folder URL). */
  public static String toRelativeSpec(URL url, URL base)
  {
    String from = normalPath(base);
    if (!from.endsWith("/"))
    {
      from = from.substring(0, from.lastIndexOf('/') + 1);
    }
    String path = normalPath(url);
    if (path.startsWith(from))
    {
      return path.substring(from.length());
    }
    return null;
  }

  /** The URL's path with "." and ".." steps resolved. */
  private static String normalPath(URL url)
  {
    try
    {
      return url.toURI().normalize().getPath();
    }
    catch (URISyntaxException e)
    {
      return url.getPath();
    }
  }
}
