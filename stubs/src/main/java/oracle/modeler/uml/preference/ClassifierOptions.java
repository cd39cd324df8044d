// Stand-in for the host IDE: the preference page of a class-like shape kind.
package oracle.modeler.uml.preference;

import oracle.modeler.preference.ui.PanelContentHandler;

public class ClassifierOptions extends PanelContentHandler
{
  public ClassifierOptions(String preferenceEntry)
  {
    super(preferenceEntry);
  }
}
