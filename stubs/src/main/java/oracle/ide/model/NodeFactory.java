// Stand-in for the host IDE: finds or creates the one node of a URL.
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.JavaSourceNode;

public class NodeFactory
{
  private static final Map<String, Node> _nodes = new HashMap<String, Node>();
  private static final Map<String, Class<? extends Node>> _types = new HashMap<String, Class<? extends Node>>();

  static
  {
    _types.put("jpr", Project.class);
    _types.put("jws", Workspace.class);
    _types.put("java", JavaSourceNode.class);
  }

  /** Registers the node class for files with an extension. */
  public static void registerType(String extension, Class<? extends Node> type)
  {
    _types.put(extension, type);
  }

  /** The node of url: the one already known, else a new one for an existing file, else null. */
  public static Node find(URL url)
  {
    Node node = _nodes.get(url.toString());
    if (node == null && URLFileSystem.exists(url))
    {
      try
      {
        node = findOrCreate(url);
      }
      catch (Exception e)
      {
        return null;
      }
    }
    return node;
  }

  public static Node findOrCreate(URL url) throws IllegalAccessException, InstantiationException
  {
    String name = URLFileSystem.getFileName(url);
    Class<? extends Node> type = _types.get(name.substring(name.lastIndexOf('.') + 1));
    return findOrCreate(type == null ? Node.class : type, url);
  }

  public static Node findOrCreate(Class<? extends Node> type, URL url) throws IllegalAccessException, InstantiationException
  {
    Node node = _nodes.get(url.toString());
    if (node == null)
    {
      try
      {
        node = type.getConstructor(URL.class).newInstance(url);
      }
      catch (NoSuchMethodException | java.lang.reflect.InvocationTargetException e)
      {
        throw new InstantiationException(type + ": " + e);
      }
      _nodes.put(url.toString(), node);
    }
    return node;
  }

  static void remember(Node node)
  {
    _nodes.put(node.getURL().toString(), node);
  }

  static void forget(URL url)
  {
    _nodes.remove(url.toString());
  }
}
