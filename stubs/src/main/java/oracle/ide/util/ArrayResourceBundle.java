// Stand-in for the host IDE: a resource bundle whose keys are positions in an array of entries.
package oracle.ide.util;

import java.awt.Image;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class ArrayResourceBundle extends java.util.ResourceBundle
{
  /** The entries; the key of an entry is its position. */
  protected abstract Object[] getContents();

  public String getStringImpl(int key)
  {
    return (String) getContents()[key];
  }

  public char getCharImpl(int key)
  {
    return getStringImpl(key).charAt(0);
  }

  public Integer getIntegerImpl(int key)
  {
    return Integer.valueOf(getStringImpl(key).trim());
  }

  public String formatImpl(int key, Object... values)
  {
    return MessageFormat.format(getStringImpl(key), values);
  }

  /** The icon of an entry holding an image path next to the bundle class (in its package); null when there is no such image. */
  public Icon getIconImpl(int key)
  {
    String path = getStringImpl(key);
    URL url = getClass().getResource(path);
    return url == null ? null : new ImageIcon(url, path);
  }

  public Image getImageImpl(int key)
  {
    Icon icon = getIconImpl(key);
    return icon == null ? null : ((ImageIcon) icon).getImage();
  }

  /** A key of the bundle is an entry's position as text; other keys are not in it. */
  @Override
  protected Object handleGetObject(String key)
  {
    try
    {
      int index = Integer.parseInt(key);
      Object[] contents = getContents();
      return index >= 0 && index < contents.length ? contents[index] : null;
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }

  @Override
  public Enumeration<String> getKeys()
  {
    List<String> keys = new ArrayList<String>();
    for (int i = 0; i < getContents().length; i++)
    {
      keys.add(String.valueOf(i));
    }
    return Collections.enumeration(keys);
  }
}
