// Stand-in for the host IDE: the application workspace; its folder holds the application's files.
package oracle.ide.model;

import java.net.URL;

import oracle.ide.net.URLFileSystem;

public class Workspace extends Node
{
  public Workspace(URL url)
  {
    super(url);
  }

  public URL getDirectory()
  {
    return URLFileSystem.getParent(getURL());
  }
}
