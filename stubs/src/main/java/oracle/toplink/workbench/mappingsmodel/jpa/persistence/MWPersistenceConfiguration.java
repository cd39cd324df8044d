// Stand-in for the host IDE: the model of one persistence.xml (JDK DOM); every change is written to the file at once.
package oracle.toplink.workbench.mappingsmodel.jpa.persistence;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import oracle.ide.net.URLFileSystem;

public class MWPersistenceConfiguration
{
  static final String NS = "http://java.sun.com/xml/ns/persistence";

  private final URL _url;
  private Document _document;
  private byte[] _bytes;

  public MWPersistenceConfiguration(URL url)
  {
    _url = url;
  }

  /** Writes an empty persistence.xml at url unless the file is there already. */
  public static void createFile(URL url) throws IOException
  {
    File file = URLFileSystem.toFile(url);
    if (file.exists())
    {
      return;
    }
    try
    {
      Document document = newBuilderFactory().newDocumentBuilder().newDocument();
      Element root = document.createElementNS(NS, "persistence");
      root.setAttribute("version", "1.0");
      document.appendChild(root);
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), toBytes(document));
    }
    catch (ParserConfigurationException | TransformerException e)
    {
      throw new IOException("Cannot create " + file, e);
    }
  }

  public Iterator<MWPersistenceUnit> persistenceUnits()
  {
    List<MWPersistenceUnit> units = new ArrayList<MWPersistenceUnit>();
    for (Element unit : children(document().getDocumentElement(), "persistence-unit"))
    {
      units.add(new MWPersistenceUnit(this, unit.getAttribute("name")));
    }
    return units.iterator();
  }

  /** The unit of that name, or null. */
  public MWPersistenceUnit getPersistenceUnit(String name)
  {
    return unitElement(name) == null ? null : new MWPersistenceUnit(this, name);
  }

  /** Adds an empty unit of that name to the file. */
  public MWPersistenceUnit addPersistenceUnit(String name)
  {
    if (unitElement(name) != null)
    {
      throw new IllegalArgumentException("Persistence unit " + name + " exists already in " + _url);
    }
    Document document = document();
    Element unit = document.createElementNS(NS, "persistence-unit");
    unit.setAttribute("name", name);
    document.getDocumentElement().appendChild(unit);
    write();
    return new MWPersistenceUnit(this, name);
  }

  Element unitElement(String name)
  {
    for (Element unit : children(document().getDocumentElement(), "persistence-unit"))
    {
      if (unit.getAttribute("name").equals(name))
      {
        return unit;
      }
    }
    return null;
  }

  /** The document of the file, read again when the file changed since it was last read or written. */
  Document document()
  {
    File file = URLFileSystem.toFile(_url);
    try
    {
      byte[] bytes = Files.readAllBytes(file.toPath());
      if (_document == null || !Arrays.equals(bytes, _bytes))
      {
        _document = newBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(bytes));
        _bytes = bytes;
      }
      return _document;
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot read " + file, e);
    }
  }

  void write()
  {
    File file = URLFileSystem.toFile(_url);
    try
    {
      byte[] bytes = toBytes(_document);
      Files.write(file.toPath(), bytes);
      _bytes = bytes;
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot write " + file, e);
    }
  }

  static List<Element> children(Element parent, String localName)
  {
    List<Element> result = new ArrayList<Element>();
    for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
    {
      if (n instanceof Element && localName.equals(localName((Element) n)))
      {
        result.add((Element) n);
      }
    }
    return result;
  }

  static String localName(Element element)
  {
    return element.getLocalName() != null ? element.getLocalName() : element.getTagName();
  }

  private static DocumentBuilderFactory newBuilderFactory()
  {
    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    factory.setNamespaceAware(true);
    return factory;
  }

  private static byte[] toBytes(Document document) throws TransformerException
  {
    stripBlankText(document.getDocumentElement());
    Transformer transformer = TransformerFactory.newInstance().newTransformer();
    transformer.setOutputProperty(OutputKeys.INDENT, "yes");
    transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
    transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes(StandardCharsets.UTF_8));
    transformer.transform(new DOMSource(document), new StreamResult(out));
    return out.toByteArray();
  }

  private static void stripBlankText(Element element)
  {
    Node n = element.getFirstChild();
    while (n != null)
    {
      Node next = n.getNextSibling();
      if (n.getNodeType() == Node.TEXT_NODE && n.getNodeValue().trim().isEmpty())
      {
        element.removeChild(n);
      }
      else if (n instanceof Element)
      {
        stripBlankText((Element) n);
      }
      n = next;
    }
  }
}
