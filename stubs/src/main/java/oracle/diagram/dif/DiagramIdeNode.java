// Stand-in for the host IDE: the node of a diagram file. The file is plain text: one line per
// diagram property, one per element (id, type, bounds, element id) and one per element property
// (e.g. a note's text), tab separated.
package oracle.diagram.dif;

import ilog.views.IlvRect;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;

public class DiagramIdeNode extends Node
{
  private Diagram _diagram;

  public DiagramIdeNode(URL url)
  {
    super(url);
  }

  /** The diagram, read from the file the first time (empty when there is no file yet). */
  public Diagram getDiagram()
  {
    if (_diagram == null)
    {
      _diagram = new Diagram();
      File file = URLFileSystem.toFile(getURL());
      if (file.exists())
      {
        try
        {
          read(file, _diagram);
        }
        catch (IOException e)
        {
          throw new UncheckedIOException("Cannot read " + file, e);
        }
      }
    }
    return _diagram;
  }

  @Override
  public void save() throws IOException
  {
    Diagram diagram = getDiagram();
    File file = URLFileSystem.toFile(getURL());
    file.getParentFile().mkdirs();
    try (PrintWriter out = new PrintWriter(new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)))
    {
      for (Iterator<Property> it = diagram.properties(); it.hasNext();)
      {
        Property property = it.next();
        out.println(join("property", property.getKey(), property.getValue()));
      }
      for (DiagramElement element : diagram.getElements())
      {
        IlvRect b = element.getBounds();
        out.println(join("element", element.getId(), element.getType(), Float.toString(b.x), Float.toString(b.y),
                         Float.toString(b.width), Float.toString(b.height), element.getReferenceId()));
        for (Iterator<Property> it = element.properties(); it.hasNext();)
        {
          Property property = it.next();
          out.println(join("eproperty", element.getId(), property.getKey(), property.getValue()));
        }
      }
    }
    markDirty(false);
  }

  private static void read(File file, Diagram diagram) throws IOException
  {
    try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)))
    {
      for (String line = in.readLine(); line != null; line = in.readLine())
      {
        String[] f = line.split("\t", -1);
        for (int i = 0; i < f.length; i++)
        {
          f[i] = unescape(f[i]);
        }
        if ("property".equals(f[0]) && f.length >= 3)
        {
          diagram.addProperty(new Property(f[1], f[2]));
        }
        else if ("element".equals(f[0]) && f.length >= 8)
        {
          DiagramElement element = new DiagramElement(f[1], f[2]);
          element.setBounds(new IlvRect(Float.parseFloat(f[3]), Float.parseFloat(f[4]), Float.parseFloat(f[5]),
                                        Float.parseFloat(f[6])));
          element.setReferenceId(f[7].isEmpty() ? null : f[7]);
          diagram.addElement(element);
        }
        else if ("eproperty".equals(f[0]) && f.length >= 4 && diagram.findElement(f[1]) != null)
        {
          diagram.findElement(f[1]).addProperty(new Property(f[2], f[3]));
        }
      }
    }
  }

  private static String join(String... fields)
  {
    StringBuilder line = new StringBuilder();
    for (String field : fields)
    {
      if (line.length() > 0)
      {
        line.append('\t');
      }
      line.append(escape(field));
    }
    return line.toString();
  }

  private static String escape(String text)
  {
    if (text == null)
    {
      return "";
    }
    return text.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
  }

  private static String unescape(String text)
  {
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < text.length(); i++)
    {
      char c = text.charAt(i);
      if (c == '\\' && i + 1 < text.length())
      {
        char n = text.charAt(++i);
        out.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
      }
      else
      {
        out.append(c);
      }
    }
    return out.toString();
  }
}
