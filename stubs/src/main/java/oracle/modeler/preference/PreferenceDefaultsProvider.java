// Stand-in for the host IDE: tells under which settings key a diagram keeps its own preferences.
package oracle.modeler.preference;

import oracle.diagram.framework.preference.PreferenceStore;

public interface PreferenceDefaultsProvider
{
  /** The store of the diagram's own preferences. */
  PreferenceStore getPreferenceStore();
}
