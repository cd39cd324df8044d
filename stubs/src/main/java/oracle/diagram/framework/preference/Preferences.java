// Stand-in for the host IDE: preferences every diagram shape has.
package oracle.diagram.framework.preference;

import java.awt.Color;

public class Preferences
{
  public static final PreferenceDefinition FILL_COLOR = new PreferenceDefinition("FILL_COLOR", new Color(255, 255, 255));
}
