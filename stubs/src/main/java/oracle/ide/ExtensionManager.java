// Stand-in for the host IDE: loads the extensions on the class path from their manifests
// (META-INF/extension.xml), runs their addins and registers the diagram types, shapes and preference
// groups the manifests name.
package oracle.ide;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.modeler.addin.ModelerEditor;
import oracle.modeler.config.ModelerComponent;
import oracle.modeler.config.ModelerConfig;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ExtensionManager
{
  private static boolean _loaded;
  private static final List<String[]> _preferencePages = new ArrayList<String[]>();

  /** Loads every manifest once. */
  public static synchronized void load() throws Exception
  {
    if (_loaded)
    {
      return;
    }
    _loaded = true;
    Enumeration<URL> manifests = ExtensionManager.class.getClassLoader().getResources("META-INF/extension.xml");
    while (manifests.hasMoreElements())
    {
      Document doc;
      try (InputStream in = manifests.nextElement().openStream())
      {
        doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
      }
      load(doc.getDocumentElement());
    }
  }

  /**
   * The preference pages of the loaded manifests: {diagram type, shape type, page label}; each
   * group first, as the page of its diagram type with the group's label.
   */
  public static List<String[]> getPreferencePages()
  {
    return _preferencePages;
  }

  private static void load(Element extension) throws Exception
  {
    List<ResourceBundle> bundles = new ArrayList<ResourceBundle>();
    for (Element bundle : children(extension, "resource-bundle"))
    {
      bundles.add(ResourceBundle.getBundle(bundle.getAttribute("class")));
    }
    for (Element addin : children(extension, "addin"))
    {
      ((Addin) create(addin.getAttribute("class"))).initialize();
    }
    for (Element type : children(extension, "diagram-type"))
    {
      String id = type.getAttribute("id");
      ModelerEditor.registerDiagramType(id, text(bundles, "Name.text", id),
                                        (ModelerConfig) create(type.getAttribute("config")),
                                        (ModelerComponent) create(type.getAttribute("component")));
      List<Element> shapes = children(type, "node");
      shapes.addAll(children(type, "edge"));
      for (Element shape : shapes)
      {
        ModelerEditor.registerShape(id, (ModelerConfig) create(shape.getAttribute("config")),
                                    text(bundles, shape.getAttribute("label"), null));
      }
    }
    for (Element group : children(extension, "preference-group"))
    {
      String id = group.getAttribute("diagram-type");
      ModelerEditor.registerPreferenceGroup(id, create(group.getAttribute("defaults")));
      _preferencePages.add(new String[] { id, id, text(bundles, group.getAttribute("label"), id) });
      for (Element page : children(group, "page"))
      {
        _preferencePages.add(new String[] { id, page.getAttribute("shape"),
                                            text(bundles, page.getAttribute("label"), page.getAttribute("shape")) });
      }
    }
  }

  private static Object create(String className) throws Exception
  {
    return Class.forName(className).getConstructor().newInstance();
  }

  /** The text of a key in the first bundle that has it; the fallback when the key is empty or unknown. */
  private static String text(List<ResourceBundle> bundles, String key, String fallback)
  {
    for (ResourceBundle bundle : bundles)
    {
      try
      {
        if (!key.isEmpty())
        {
          return bundle.getString(key);
        }
      }
      catch (MissingResourceException | ClassCastException e)
      {
        // not in this bundle
      }
    }
    return fallback;
  }

  private static List<Element> children(Element parent, String name)
  {
    List<Element> result = new ArrayList<Element>();
    NodeList nodes = parent.getElementsByTagName(name);
    for (int i = 0; i < nodes.getLength(); i++)
    {
      result.add((Element) nodes.item(i));
    }
    return result;
  }
}
