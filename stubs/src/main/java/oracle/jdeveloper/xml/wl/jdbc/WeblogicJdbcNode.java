// Stand-in for the host IDE: a JDBC data-source file NAME-jdbc.xml in the application's folder (plain
// XML written with the JDK DOM).
package oracle.jdeveloper.xml.wl.jdbc;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.deploy.DeployException;

public class WeblogicJdbcNode extends oracle.ide.model.Node
{
  private String _namespace;
  private WeblogicJdbc _jdbc = new WeblogicJdbc();
  private Document _document;

  public WeblogicJdbcNode(URL url)
  {
    super(url);
  }

  /**
   * The node of the file fileName in the workspace's folder, with an empty content that the caller
   * fills (its only caller sets every setting afresh, so an existing file is not read: replace is
   * moot). create: make the node when the file is missing (else that fails). namespace is the XML
   * namespace of the file's root element.
   */
  public static WeblogicJdbcNode findOrCreateIn(Workspace workspace, String fileName, String namespace,
                                                boolean create, boolean replace) throws DeployException
  {
    if (workspace == null || workspace.getURL() == null)
    {
      throw new DeployException("No application to hold " + fileName);
    }
    URL url = URLFactory.newURL(workspace.getDirectory(), fileName);
    boolean exists = URLFileSystem.exists(url);
    if (!exists && !create)
    {
      throw new DeployException("No data source file " + url);
    }
    WeblogicJdbcNode node;
    try
    {
      node = (WeblogicJdbcNode) NodeFactory.findOrCreate(WeblogicJdbcNode.class, url);
    }
    catch (IllegalAccessException | InstantiationException | ClassCastException e)
    {
      throw new DeployException("Cannot open " + url, e);
    }
    node._namespace = namespace;
    node._jdbc = new WeblogicJdbc();
    node._document = null;
    return node;
  }

  public WeblogicJdbc getWeblogicJdbc()
  {
    return _jdbc;
  }

  /** Puts the content into the node's XML document; save writes that document. */
  public void commit()
  {
    try
    {
      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
      factory.setNamespaceAware(true);
      Document document = factory.newDocumentBuilder().newDocument();
      Element root = document.createElementNS(_namespace, "jdbc-data-source");
      document.appendChild(root);
      add(document, root, "name", _jdbc.getName());
      JdbcDriverParams driver = _jdbc.getOrCreateJdbcDriverParams();
      Element d = add(document, root, "jdbc-driver-params", "");
      add(document, d, "url", driver.getUrl());
      add(document, d, "driver-name", driver.getDriverName());
      if (driver.getUser() != null)
      {
        Element property = add(document, add(document, d, "properties", ""), "property", "");
        add(document, property, "name", "user");
        add(document, property, "value", driver.getUser());
      }
      add(document, d, "password-encrypted", driver.getPasswordEncrypted());
      if (driver.getUsePasswordIndirection() != null)
      {
        add(document, d, "use-password-indirection", driver.getUsePasswordIndirection().toString());
      }
      JdbcDataSourceParams params = _jdbc.getJdbcDataSourceParams();
      Element p = add(document, root, "jdbc-data-source-params", "");
      add(document, p, "jndi-name", params.getJndiName());
      add(document, p, "scope", params.getScope());
      _document = document;
      markDirty(true);
    }
    catch (Exception e)
    {
      throw new IllegalStateException("Cannot build " + getURL(), e);
    }
  }

  /** Writes the committed document (committing first when nothing was committed yet). */
  @Override
  public void save() throws IOException
  {
    if (_document == null)
    {
      commit();
    }
    File file = URLFileSystem.toFile(getURL());
    file.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(file))
    {
      Transformer transformer = TransformerFactory.newInstance().newTransformer();
      transformer.setOutputProperty(OutputKeys.INDENT, "yes");
      transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
      out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n".getBytes(StandardCharsets.UTF_8));
      transformer.transform(new DOMSource(_document), new StreamResult(out));
    }
    catch (Exception e)
    {
      throw new IOException("Cannot write " + file, e);
    }
    markDirty(false);
  }

  private Element add(Document document, Element parent, String name, String text)
  {
    if (text == null)
    {
      return null;
    }
    Element element = document.createElementNS(_namespace, name);
    if (!text.isEmpty())
    {
      element.setTextContent(text);
    }
    parent.appendChild(element);
    return element;
  }
}
