/*
 * Adds no members; the preference entry goes straight to the ClassifierOptions constructor.
 */
package oracle.jdeveloper.ejbmodeler.preference.ui;

import oracle.modeler.uml.preference.ClassifierOptions;

public class SessionBeanOptions extends ClassifierOptions {
  public SessionBeanOptions(String preferenceEntry) {
    super(preferenceEntry);
  }
}
