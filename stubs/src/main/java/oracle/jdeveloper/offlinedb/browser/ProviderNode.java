// Stand-in for the host IDE: the file NAME.offlinedb of an offline database (plain properties: id, name,
// data types).
package oracle.jdeveloper.offlinedb.browser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.UUID;

import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.offlinedb.model.ProviderSettings;

public class ProviderNode extends Node
{
  static
  {
    NodeFactory.registerType("offlinedb", ProviderNode.class);
  }

  private final ProviderSettings _settings = new ProviderSettings();

  /** Reads the file when it exists; else the database is named after the file, with an id from that name. */
  public ProviderNode(URL url)
  {
    super(url);
    File file = URLFileSystem.toFile(url);
    if (file.exists())
    {
      Properties properties = new Properties();
      try (InputStream in = new FileInputStream(file))
      {
        properties.load(in);
      }
      catch (IOException e)
      {
        throw new IllegalStateException("Cannot read " + file, e);
      }
      _settings.setID(properties.getProperty("id", _settings.getID()));
      _settings.setName(properties.getProperty("name"));
      _settings.getDataTypeSettings().setSource(properties.getProperty("datatypes.source"));
    }
    else
    {
      String name = file.getName().replaceFirst("\\.offlinedb$", "");
      _settings.setName(name);
      _settings.setID(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString());
    }
  }

  public ProviderSettings getSettings()
  {
    return _settings;
  }

  @Override
  public void save() throws IOException
  {
    Properties properties = new Properties();
    properties.setProperty("id", _settings.getID());
    if (_settings.getName() != null)
      properties.setProperty("name", _settings.getName());
    if (_settings.getDataTypeSettings().getSource() != null)
      properties.setProperty("datatypes.source", _settings.getDataTypeSettings().getSource());
    File file = URLFileSystem.toFile(getURL());
    file.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(file))
    {
      properties.store(out, "Offline database " + _settings.getName());
    }
    markDirty(false);
  }
}
