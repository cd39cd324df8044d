/*
 * Reuses ClassifierOptions as is, passing the preference entry through to its constructor.
 */
package oracle.jdeveloper.ejbmodeler.preference.ui;

import oracle.modeler.uml.preference.ClassifierOptions;

public class MDBeanOptions extends ClassifierOptions {
  public MDBeanOptions(String preferenceEntry) {
    super(preferenceEntry);
  }
}
