/*
 * Delegates entirely to GeneralizationOptions, handing the preference entry to its constructor
 * unchanged.
 */
package oracle.jdeveloper.ejbmodeler.preference.ui;

import oracle.modeler.uml.preference.GeneralizationOptions;

public class SessionFacadeEdgeOptions extends GeneralizationOptions {
  public SessionFacadeEdgeOptions(String preferenceEntry) {
    super(preferenceEntry);
  }
}
