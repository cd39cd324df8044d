// Stand-in for the host IDE: builds file: URLs.
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public class URLFactory
{
  public static URL newFileURL(File file)
  {
    try
    {
      return file.getAbsoluteFile().toURI().toURL();
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }

  public static URL newFileURL(String path)
  {
    return newFileURL(new File(path));
  }

  public static URL newDirURL(File dir)
  {
    URL url = newFileURL(dir);
    return url.getPath().endsWith("/") ? url : newURL(url.toString() + "/");
  }

  /** Resolves a relative spec against a folder URL. */
  public static URL newURL(URL dir, String relative)
  {
    String base = dir.toString();
    return newURL(base.endsWith("/") ? base + relative : base + "/" + relative);
  }

  private static URL newURL(String spec)
  {
    try
    {
      return new URL(spec);
    }
    catch (MalformedURLException e)
    {
      throw new IllegalArgumentException(e);
    }
  }
}
