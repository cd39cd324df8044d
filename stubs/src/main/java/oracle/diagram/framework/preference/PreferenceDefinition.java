// Stand-in for the host IDE: one diagram preference: its name and default value (the value's class
// is the preference's type: Boolean, Integer, String, Color or Font).
package oracle.diagram.framework.preference;

import java.awt.Color;
import java.awt.Font;

public class PreferenceDefinition
{
  private final String _name;
  private final Object _defaultValue;

  public PreferenceDefinition(String name, Object defaultValue)
  {
    _name = name;
    _defaultValue = defaultValue;
  }

  public String getName()
  {
    return _name;
  }

  public Object getDefaultValue()
  {
    return _defaultValue;
  }

  /** The value typed as text, read as the preference's type (a colour as #RRGGBB, a font as Family-STYLE-size). */
  public Object parse(String text)
  {
    if (_defaultValue instanceof Boolean)
    {
      if (!"true".equalsIgnoreCase(text) && !"false".equalsIgnoreCase(text))
      {
        throw new IllegalArgumentException(_name + " takes true or false, not " + text);
      }
      return Boolean.valueOf(text);
    }
    if (_defaultValue instanceof Integer)
    {
      return Integer.valueOf(text.trim());
    }
    if (_defaultValue instanceof Color)
    {
      return Color.decode(text.trim());
    }
    if (_defaultValue instanceof Font)
    {
      return Font.decode(text.trim());
    }
    return text;
  }

  /** A value as text, the way parse reads it. */
  public static String format(Object value)
  {
    if (value instanceof Color)
    {
      return String.format("#%06X", ((Color) value).getRGB() & 0xFFFFFF);
    }
    if (value instanceof Font)
    {
      Font font = (Font) value;
      String style = font.isBold() ? (font.isItalic() ? "BOLDITALIC" : "BOLD") : font.isItalic() ? "ITALIC" : "PLAIN";
      return font.getFamily() + "-" + style + "-" + font.getSize();
    }
    return String.valueOf(value);
  }
}
