/*
 * Hands the preference entry to GeneralizationOptions unchanged, adding no behavior of its own.
 */
package oracle.jdeveloper.ejbmodeler.preference.ui;

import oracle.modeler.uml.preference.GeneralizationOptions;

public class EntityInheritanceOptions extends GeneralizationOptions {
  public EntityInheritanceOptions(String preferenceEntry) {
    super(preferenceEntry);
  }
}
