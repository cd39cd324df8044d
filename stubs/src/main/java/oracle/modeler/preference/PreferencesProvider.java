// Stand-in for the host IDE: gives the preference store that applies to a graphic of a shape kind.
package oracle.modeler.preference;

import ilog.views.IlvGraphic;

import oracle.diagram.framework.preference.PreferenceStore;

public interface PreferencesProvider
{
  PreferenceStore getPreferenceStore(IlvGraphic graphic);
}
