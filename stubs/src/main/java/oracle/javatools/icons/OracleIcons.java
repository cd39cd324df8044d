// Stand-in for the host IDE: the IDE's shared icons, looked up by file name. The stand-in ships no art,
// so every icon is a blank 16x16 one; its image carries its name as its "comment" property, so an
// ImageIcon made from it is described (and printed) by that name.
package oracle.javatools.icons;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class OracleIcons
{
  public static Icon getIcon(String name)
  {
    Hashtable<String, Object> properties = new Hashtable<String, Object>();
    properties.put("comment", name);
    ColorModel model = ColorModel.getRGBdefault();
    return new ImageIcon(new BufferedImage(model, model.createCompatibleWritableRaster(16, 16), false, properties), name);
  }

  /** The image of an icon this class gives. */
  public static Image toImage(Icon icon)
  {
    return ((ImageIcon) icon).getImage();
  }
}
