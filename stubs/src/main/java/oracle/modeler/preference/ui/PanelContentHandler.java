// Stand-in for the host IDE: one page of a diagram type's preferences, by its name; the page shows
// the preferences of its shape kind's store.
package oracle.modeler.preference.ui;

public abstract class PanelContentHandler
{
  private final String _preferenceEntry;

  protected PanelContentHandler(String preferenceEntry)
  {
    _preferenceEntry = preferenceEntry;
  }

  /** The page's name. */
  public String getPreferenceEntry()
  {
    return _preferenceEntry;
  }
}
