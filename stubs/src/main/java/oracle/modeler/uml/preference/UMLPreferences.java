// Stand-in for the host IDE: the preferences of UML-like shapes (class boxes and associations).
package oracle.modeler.uml.preference;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceUtil;

public class UMLPreferences
{
  public static final PreferenceDefinition SHOW_PACKAGE = new PreferenceDefinition("SHOW_PACKAGE", Boolean.TRUE);
  public static final PreferenceDefinition SHOW_STEREOTYPE = new PreferenceDefinition("SHOW_STEREOTYPE", Boolean.TRUE);
  public static final PreferenceDefinition SHOW_STEREOTYPE_FALSE = PreferenceUtil.createPreferenceDefinitionAs(SHOW_STEREOTYPE, Boolean.FALSE);
  public static final PreferenceDefinition SHOW_NAME = new PreferenceDefinition("SHOW_NAME", Boolean.TRUE);
  public static final PreferenceDefinition SHOW_NAME_FALSE = PreferenceUtil.createPreferenceDefinitionAs(SHOW_NAME, Boolean.FALSE);
  public static final PreferenceDefinition SHOW_ATTRIBUTES = new PreferenceDefinition("SHOW_ATTRIBUTES", Boolean.TRUE);
  public static final PreferenceDefinition SHOW_ATTRIBUTE_TYPE = new PreferenceDefinition("SHOW_ATTRIBUTE_TYPE", Boolean.TRUE);
  public static final PreferenceDefinition SHOW_OPERATIONS = new PreferenceDefinition("SHOW_OPERATIONS", Boolean.FALSE);
  public static final PreferenceDefinition SHOW_OPERATIONS_TRUE = PreferenceUtil.createPreferenceDefinitionAs(SHOW_OPERATIONS, Boolean.TRUE);
  public static final PreferenceDefinition ATTRIBUTE_EXCLUDE_FILTER = new PreferenceDefinition("ATTRIBUTE_EXCLUDE_FILTER", "");
  public static final PreferenceDefinition SORT_ATTRIBUTES_ALPHA = new PreferenceDefinition("SORT_ATTRIBUTES_ALPHA", Boolean.FALSE);
  public static final PreferenceDefinition ASSOCIATION_SHOW_CARDINALITY = new PreferenceDefinition("ASSOCIATION_SHOW_CARDINALITY", Boolean.FALSE);
}
