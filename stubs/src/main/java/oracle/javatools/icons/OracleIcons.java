// Stand-in for the host IDE: the IDE's shared icons, looked up by file name. An icon whose image the
// stand-in does not ship is a blank 16x16 one; every icon's image carries its name as its "comment"
// property, so an ImageIcon made from it is described (and printed) by that name.
package oracle.javatools.icons;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class OracleIcons
{
  /** The icon of that name: the image oracle/javatools/icons/NAME on the class path, else a blank one. */
  public static Icon getIcon(String name)
  {
    BufferedImage art = null;
    URL url = OracleIcons.class.getResource(name);
    if (url != null)
    {
      try
      {
        art = ImageIO.read(url);
      }
      catch (IOException e)
      {
        art = null;
      }
    }
    int width = art == null ? 16 : art.getWidth();
    int height = art == null ? 16 : art.getHeight();
    Hashtable<String, Object> properties = new Hashtable<String, Object>();
    properties.put("comment", name);
    ColorModel model = ColorModel.getRGBdefault();
    BufferedImage image = new BufferedImage(model, model.createCompatibleWritableRaster(width, height), false,
                                            properties);
    if (art != null)
    {
      Graphics2D g = image.createGraphics();
      g.drawImage(art, 0, 0, null);
      g.dispose();
    }
    return new ImageIcon(image, name);
  }

  public static Image toImage(Icon icon)
  {
    if (icon instanceof ImageIcon)
    {
      return ((ImageIcon) icon).getImage();
    }
    BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
    Graphics2D g = image.createGraphics();
    icon.paintIcon(null, g, 0, 0);
    g.dispose();
    return image;
  }
}
