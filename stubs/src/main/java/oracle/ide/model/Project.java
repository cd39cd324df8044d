// Stand-in for the host IDE: a project is a folder with a plain properties file NAME.jpr and a source
// root src/.
package oracle.ide.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public class Project extends Node
{
  private final Properties _properties = new Properties();
  private final List<Observer> _observers = new ArrayList<Observer>();

  public Project(URL url)
  {
    super(url);
    File file = URLFileSystem.toFile(url);
    if (file.exists())
    {
      try (InputStream in = new FileInputStream(file))
      {
        _properties.load(in);
      }
      catch (IOException e)
      {
        throw new IllegalStateException("Cannot read " + file, e);
      }
    }
  }

  /** The folder that holds the project file. */
  public URL getProjectDirectory()
  {
    return URLFileSystem.getParent(getURL());
  }

  /** The project's Java source root. */
  public URL getSourceRoot()
  {
    return URLFactory.newDirURL(new File(URLFileSystem.toFile(getURL()).getParentFile(), "src"));
  }

  public Properties getProperties()
  {
    return _properties;
  }

  public String getProperty(String key)
  {
    return _properties.getProperty(key);
  }

  public void setProperty(String key, String value)
  {
    _properties.setProperty(key, value);
  }

  @Override
  public void save() throws IOException
  {
    // The project is written and read back as a plain properties file in this stub, unlike
    // JDeveloper, whose .jpr project files are XML documents.
    try (OutputStream out = new FileOutputStream(URLFileSystem.toFile(getURL())))
    {
      _properties.store(out, null);
    }
    markDirty(false);
  }

  public void attach(Observer observer)
  {
    if (!_observers.contains(observer))
    {
      _observers.add(observer);
    }
  }

  public void detach(Observer observer)
  {
    _observers.remove(observer);
  }

  public void notifyObservers(UpdateMessage message)
  {
    for (Observer observer : new ArrayList<Observer>(_observers))
    {
      observer.update(this, message);
    }
  }
}
