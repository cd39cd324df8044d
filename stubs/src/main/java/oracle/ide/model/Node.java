// Stand-in for the host IDE: a file of the IDE's model, known by its URL.
package oracle.ide.model;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import oracle.ide.Ide;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public class Node implements Element
{
  private URL _url;
  private boolean _dirty;
  private final List<NodeListener> _listeners = new ArrayList<NodeListener>();

  public Node(URL url)
  {
    _url = url;
  }

  public URL getURL()
  {
    return _url;
  }

  public String getShortLabel()
  {
    return _url == null ? null : URLFileSystem.getFileName(_url);
  }

  public String getLongLabel()
  {
    return _url == null ? null : URLFileSystem.toFile(_url).getPath();
  }

  public void markDirty(boolean dirty)
  {
    _dirty = dirty;
  }

  public boolean isDirty()
  {
    return _dirty;
  }

  /** Writes the node's content; a plain node has nothing beyond its file. */
  public void save() throws IOException
  {
    markDirty(false);
  }

  public void addNodeListener(NodeListener listener)
  {
    if (!_listeners.contains(listener))
    {
      _listeners.add(listener);
    }
  }

  public void removeNodeListener(NodeListener listener)
  {
    _listeners.remove(listener);
  }

  /** Deletes the file and tells the node's listeners. */
  public void delete()
  {
    URLFileSystem.toFile(_url).delete();
    NodeFactory.forget(_url);
    NodeEvent event = new NodeEvent();
    for (NodeListener listener : new ArrayList<NodeListener>(_listeners))
    {
      listener.nodeDeleted(event);
    }
  }

  /** Moves the file to a new name in its folder and tells the observers of the projects that hold it. */
  public void rename(String newFileName) throws IOException
  {
    URL oldURL = _url;
    File oldFile = URLFileSystem.toFile(oldURL);
    File newFile = new File(oldFile.getParentFile(), newFileName);
    if (!oldFile.renameTo(newFile))
    {
      throw new IOException("Cannot rename " + oldFile + " to " + newFile);
    }
    NodeFactory.forget(oldURL);
    _url = URLFactory.newFileURL(newFile);
    NodeFactory.remember(this);
    for (Project project : Ide.getProjects())
    {
      if (URLFileSystem.toRelativeSpec(_url, project.getURL()) != null)
      {
        project.notifyObservers(new UpdateMessage(UpdateMessage.CHILD_RENAMED,
                                                  Collections.singletonList(oldURL),
                                                  Collections.singletonList(this)));
      }
    }
  }
}
