/*
 * Forwards the preference entry to ClassifierOptions unchanged and adds nothing else.
 */
package oracle.jdeveloper.ejbmodeler.preference.ui;

import oracle.modeler.uml.preference.ClassifierOptions;

public class EntityOptions extends ClassifierOptions {
  public EntityOptions(String preferenceEntry) {
    super(preferenceEntry);
  }
}
