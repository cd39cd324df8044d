// Stand-in for the host IDE: the preference page of an edge kind.
package oracle.modeler.uml.preference;

import oracle.modeler.preference.ui.PanelContentHandler;

public class GeneralizationOptions extends PanelContentHandler
{
  public GeneralizationOptions(String preferenceEntry)
  {
    super(preferenceEntry);
  }
}
