/*
 * Pairs each EJB settings key from EjbPreferences with its array of preference definitions by
 * calling the inherited register method once per key, covering the diagram, three bean shapes and
 * three edges.
 */
package oracle.jdeveloper.ejbmodeler.preference;

import oracle.modeler.preference.GroupDefaultsInitializer;

public class EjbGroupDefaults extends GroupDefaultsInitializer {
  public EjbGroupDefaults() {
    register(EjbPreferences.EJB_DIAGRAM_SETTINGS_KEY, EjbPreferences.EJB_DIAGRAM_PREFERENCES);
    // The entity, session bean and message driven bean arrays list the same twelve definitions,
    // including the custom EJB fill color.
    register(EjbPreferences.EJB_ENTITY_SETTINGS_KEY, EjbPreferences.EJB_ENTITY_PREFERENCES);
    register(EjbPreferences.EJB_SESSIONBEAN_SETTINGS_KEY, EjbPreferences.EJB_SESSIONBEAN_PREFERENCES);
    register(EjbPreferences.EJB_MDBEAN_SETTINGS_KEY, EjbPreferences.EJB_MDBEAN_PREFERENCES);
    register(EjbPreferences.EJB_RELATIONSHIP_SETTINGS_KEY, EjbPreferences.EJB_RELATIONSHIP_PREFERENCES);
    register(EjbPreferences.EJB_ENTITY_INHERITANCE_SETTINGS_KEY, EjbPreferences.EJB_ENTITY_INHERITANCE_PREFERENCES);
    register(EjbPreferences.EJB_SESSION_FACADE_EDGE_SETTINGS_KEY, EjbPreferences.EJB_SESSION_FACADE_EDGE_PREFERENCES);
  }
}
