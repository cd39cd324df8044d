package oracle.jdeveloper.ejbmodeler.preference;

import java.awt.Color;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.diagram.framework.preference.PreferenceUtil;
import oracle.diagram.framework.preference.Preferences;
import oracle.modeler.preference.BasePreferences;
import oracle.modeler.uml.preference.UMLPreferences;

/**
 * Collection of preferences for EJB Modeler
 */
public class EjbPreferences {
  /**
   * Holds only static constants, so it is never instantiated. Each *_SETTINGS_KEY string is paired
   * with the *_PREFERENCES array of the same prefix in EjbGroupDefaults. Renaming a key string
   * changes the key those definitions are registered under. The entity, session bean and message
   * driven bean arrays list the same twelve definitions in the same order and differ only by key.
   * A change meant for all three node kinds must therefore be made in each array. The three edge
   * arrays share their first seven definitions, and only the relationship array adds an eighth,
   * the cardinality definition.
   */
  private EjbPreferences() {
  }

  /**
   * Default fill for EJB node shapes: red 239, green 214, blue 255. The three-argument Color
   * constructor gives alpha 255, so the fill is opaque. BASE_EJBMODELER_FILL_COLOR is derived from
   * Preferences.FILL_COLOR with this color as its value. Java initializes static fields in textual
   * order and rejects simple-name forward references in initializers. This field must therefore
   * stay above BASE_EJBMODELER_FILL_COLOR, and that definition must stay above the three node
   * arrays that list it. Otherwise the class no longer compiles, or a qualified reference reads
   * null into the array slot.
   */
  static Color EJBMODELER_FILL_COLOR = new Color(239, 214, 255);

  // Diagram Context Settings
  // ------------------------------------------------------

  /**
   * Settings key for EJB diagrams
   */
  public static final String EJB_DIAGRAM_SETTINGS_KEY = "ejb-diagram";

  /**
   * Preferences definition for EJB diagrams
   *
   * @see BasePreferences#DIAGRAM_SHOW_PAGE_BREAKS
   * @see BasePreferences#DIAGRAM_SHOW_GRID
   * @see BasePreferences#DIAGRAM_SNAP_TO_GRID
   * @see BasePreferences#DIAGRAM_ANTIALIAS_TEXT
   * @see BasePreferences#DIAGRAM_GRID_SIZE
   * @see BasePreferences#DIAGRAM_LAYOUT
   * @see BasePreferences#DIAGRAM_MIN_LAYOUT_DISTANCE
   * @see BasePreferences#DIAGRAM_CONTAINER_LAYOUT
   * @see BasePreferences#DIAGRAM_PAGE_ORIENTATION
   * @see BasePreferences#DIAGRAM_MAX_SHAPE_WIDTH
   * @see BasePreferences#DIAGRAM_MAX_ENTRIES_IN_SHAPE
   * @see BasePreferences#EDGE_CROSSING_TYPE
   * 
   */
  public static final PreferenceDefinition EJB_DIAGRAM_PREFERENCES[] = { BasePreferences.DIAGRAM_SHOW_PAGE_BREAKS, 
      BasePreferences.DIAGRAM_SHOW_GRID, BasePreferences.DIAGRAM_SNAP_TO_GRID, 
      BasePreferences.DIAGRAM_ANTIALIAS_TEXT, BasePreferences.DIAGRAM_GRID_SIZE,
      BasePreferences.DIAGRAM_MAX_ENTRIES_IN_SHAPE, BasePreferences.DIAGRAM_MAX_SHAPE_WIDTH, 
      BasePreferences.DIAGRAM_MIN_LAYOUT_DISTANCE, BasePreferences.DIAGRAM_LAYOUT,
      BasePreferences.DIAGRAM_CONTAINER_LAYOUT, BasePreferences.DIAGRAM_PAGE_ORIENTATION,
      BasePreferences.EDGE_CROSSING_TYPE };


  // EJB shape settings
  // ------------------------------------------------------
  /**
   * Updated definition for the fill color to represent existance of the node in
   * an EjbModeler diagram
   */
  public static final PreferenceDefinition BASE_EJBMODELER_FILL_COLOR = PreferenceUtil.createPreferenceDefinitionAs(Preferences.FILL_COLOR,
      EJBMODELER_FILL_COLOR);

  /**
   * Settings key for EJB entity shapes
   */
  public static final String EJB_ENTITY_SETTINGS_KEY = "ejb-entity";

  /**
   * Preferences for New EJB entity
   *
   * @see BasePreferences#NODE_LINE_COLOR
   * @see EjbPreferences#BASE_EJBMODELER_FILL_COLOR
   * @see BasePreferences#MODELER_FONT
   * @see BasePreferences#MODELER_FONT_COLOR
   * @see BasePreferences#SYMBOLIC_PRESENTATION
   * @see UMLPreferences#SHOW_PACKAGE
   * @see UMLPreferences#SHOW_STEREOTYPE
   * @see UMLPreferences#SHOW_ATTRIBUTES
   * @see UMLPreferences#SHOW_ATTRIBUTE_TYPE
   * @see UMLPreferences#SHOW_OPERATIONS_TRUE
   * @see UMLPreferences#ATTRIBUTE_EXCLUDE_FILTER
   * @see UMLPreferences#SORT_ATTRIBUTES_ALPHA
   */

  public static final PreferenceDefinition EJB_ENTITY_PREFERENCES[] = {
                                                      BasePreferences.SYMBOLIC_PRESENTATION, 
                                                      BasePreferences.NODE_LINE_COLOR,
                                                      BASE_EJBMODELER_FILL_COLOR,
                                                      BasePreferences.MODELER_FONT_COLOR,
                                                      BasePreferences.MODELER_FONT, 
                                                      UMLPreferences.SHOW_PACKAGE,
                                                      UMLPreferences.SHOW_STEREOTYPE,
                                                      UMLPreferences.SHOW_OPERATIONS_TRUE, 
                                                      UMLPreferences.SHOW_ATTRIBUTES,
                                                      UMLPreferences.SHOW_ATTRIBUTE_TYPE, 
                                                      UMLPreferences.ATTRIBUTE_EXCLUDE_FILTER,
                                                      UMLPreferences.SORT_ATTRIBUTES_ALPHA };

  /**
   * Settings key for EJB Session Bean Shapes
   */
  public static final String EJB_SESSIONBEAN_SETTINGS_KEY = "ejb-sessionbean";

  /**
   * Preferences for New EJB session bean
   * @see BasePreferences#NODE_LINE_COLOR
   * @see EjbPreferences#BASE_EJBMODELER_FILL_COLOR
   * @see BasePreferences#MODELER_FONT
   * @see BasePreferences#MODELER_FONT_COLOR
   * @see BasePreferences#SYMBOLIC_PRESENTATION
   * @see UMLPreferences#SHOW_PACKAGE
   * @see UMLPreferences#SHOW_STEREOTYPE
   * @see UMLPreferences#SHOW_ATTRIBUTES
   * @see UMLPreferences#SHOW_ATTRIBUTE_TYPE
   * @see UMLPreferences#SHOW_OPERATIONS_TRUE
   * @see UMLPreferences#ATTRIBUTE_EXCLUDE_FILTER
   * @see UMLPreferences#SORT_ATTRIBUTES_ALPHA
   */

  public static final PreferenceDefinition EJB_SESSIONBEAN_PREFERENCES[] = {
                                                          BasePreferences.SYMBOLIC_PRESENTATION, 
                                                          BasePreferences.NODE_LINE_COLOR,
                                                          BASE_EJBMODELER_FILL_COLOR,
                                                          BasePreferences.MODELER_FONT_COLOR,
                                                          BasePreferences.MODELER_FONT, 
                                                          UMLPreferences.SHOW_PACKAGE,
                                                          UMLPreferences.SHOW_STEREOTYPE,
                                                          UMLPreferences.SHOW_OPERATIONS_TRUE, 
                                                          UMLPreferences.SHOW_ATTRIBUTES,
                                                          UMLPreferences.SHOW_ATTRIBUTE_TYPE, 
                                                          UMLPreferences.ATTRIBUTE_EXCLUDE_FILTER,
                                                          UMLPreferences.SORT_ATTRIBUTES_ALPHA };

  /**
   * Settings key prefix for EJB message driven Bean Shapes
   */
  public static final String EJB_MDBEAN_SETTINGS_KEY = "ejb-mdbean";

  /**
   * Preferences for New EJB message driven bean
   * 
   * @see BasePreferences#NODE_LINE_COLOR
   * @see EjbPreferences#BASE_EJBMODELER_FILL_COLOR
   * @see BasePreferences#MODELER_FONT
   * @see BasePreferences#MODELER_FONT_COLOR
   * @see BasePreferences#SYMBOLIC_PRESENTATION
   * @see UMLPreferences#SHOW_PACKAGE
   * @see UMLPreferences#SHOW_STEREOTYPE
   * @see UMLPreferences#SHOW_ATTRIBUTES
   * @see UMLPreferences#SHOW_ATTRIBUTE_TYPE
   * @see UMLPreferences#SHOW_OPERATIONS_TRUE
   * @see UMLPreferences#ATTRIBUTE_EXCLUDE_FILTER
   * @see UMLPreferences#SORT_ATTRIBUTES_ALPHA
   */

  public static final PreferenceDefinition EJB_MDBEAN_PREFERENCES[] = {
                                                     BasePreferences.SYMBOLIC_PRESENTATION, 
                                                     BasePreferences.NODE_LINE_COLOR,
                                                     BASE_EJBMODELER_FILL_COLOR,
                                                     BasePreferences.MODELER_FONT_COLOR,
                                                     BasePreferences.MODELER_FONT, 
                                                     UMLPreferences.SHOW_PACKAGE,
                                                     UMLPreferences.SHOW_STEREOTYPE,
                                                     UMLPreferences.SHOW_OPERATIONS_TRUE, 
                                                     UMLPreferences.SHOW_ATTRIBUTES,
                                                     UMLPreferences.SHOW_ATTRIBUTE_TYPE, 
                                                     UMLPreferences.ATTRIBUTE_EXCLUDE_FILTER,
                                                     UMLPreferences.SORT_ATTRIBUTES_ALPHA };

  // EJB Edge settings
  // ------------------------------------------------------

  /**
   * Settings key for EJB relationship shapes
   */
  public static final String EJB_RELATIONSHIP_SETTINGS_KEY = "ejb-relationship";

  /**
   * Cardinality definition derived from UMLPreferences.ASSOCIATION_SHOW_CARDINALITY with
   * Boolean.TRUE as its value. It must stay declared above EJB_RELATIONSHIP_PREFERENCES, the only
   * array that lists it, for the same textual-order reason as the fill color. The inheritance and
   * session facade edge arrays do not include it.
   */
  public static final PreferenceDefinition RELATIONSHIP_SHOW_CARDINALITY = PreferenceUtil.createPreferenceDefinitionAs(UMLPreferences.ASSOCIATION_SHOW_CARDINALITY,
      Boolean.TRUE); 

  /**
   * Preferences for New EJB Relationship
   * 
   * @see BasePreferences#EDGE_LINE_COLOR
   * @see BasePreferences#MODELER_FONT
   * @see BasePreferences#MODELER_FONT_COLOR
   * @see BasePreferences#MODELER_LINE_WIDTH
   * @see BasePreferences#EDGE_TYPE_RECTILINEAR
   * @see UMLPreferences#SHOW_STEREOTYPE_FALSE
   * @see UMLPreferences#SHOW_NAME_FALSE
   * @see #RELATIONSHIP_SHOW_CARDINALITY
   */
  public static final PreferenceDefinition EJB_RELATIONSHIP_PREFERENCES[] = { BasePreferences.EDGE_LINE_COLOR, 
      BasePreferences.MODELER_LINE_WIDTH, BasePreferences.MODELER_FONT, BasePreferences.MODELER_FONT_COLOR,
      BasePreferences.EDGE_TYPE_RECTILINEAR, UMLPreferences.SHOW_STEREOTYPE_FALSE, UMLPreferences.SHOW_NAME_FALSE,
      RELATIONSHIP_SHOW_CARDINALITY };

  /**
   * Settings key for Entity Inheritance shapes
   */
  public static final String EJB_ENTITY_INHERITANCE_SETTINGS_KEY = "ejb-entityinheritance";

  /**
   * Preferences for New EJB inheritance edge
   * 
   * @see BasePreferences#EDGE_LINE_COLOR
   * @see BasePreferences#MODELER_FONT
   * @see BasePreferences#MODELER_FONT_COLOR
   * @see BasePreferences#MODELER_LINE_WIDTH
   * @see BasePreferences#EDGE_TYPE_RECTILINEAR
   * @see UMLPreferences#SHOW_STEREOTYPE_FALSE
   * @see UMLPreferences#SHOW_NAME_FALSE
   */
  public static final PreferenceDefinition EJB_ENTITY_INHERITANCE_PREFERENCES[] = { BasePreferences.EDGE_LINE_COLOR, 
      BasePreferences.MODELER_LINE_WIDTH, BasePreferences.MODELER_FONT, BasePreferences.MODELER_FONT_COLOR,
      BasePreferences.EDGE_TYPE_RECTILINEAR, UMLPreferences.SHOW_STEREOTYPE_FALSE, UMLPreferences.SHOW_NAME_FALSE };

  /**
   * Settings key for Session Facade shapes
   */
  public static final String EJB_SESSION_FACADE_EDGE_SETTINGS_KEY = "ejb-sessionfacadeedge";

  /**
   * Preferences for New EJB Session Facade edge
   * 
   * @see BasePreferences#EDGE_LINE_COLOR
   * @see BasePreferences#MODELER_FONT
   * @see BasePreferences#MODELER_FONT_COLOR
   * @see BasePreferences#MODELER_LINE_WIDTH
   * @see BasePreferences#EDGE_TYPE_RECTILINEAR
   * @see UMLPreferences#SHOW_STEREOTYPE_FALSE
   * @see UMLPreferences#SHOW_NAME_FALSE
   */
  public static final PreferenceDefinition EJB_SESSION_FACADE_EDGE_PREFERENCES[] = { BasePreferences.EDGE_LINE_COLOR, 
      BasePreferences.MODELER_LINE_WIDTH, BasePreferences.MODELER_FONT, BasePreferences.MODELER_FONT_COLOR,
      BasePreferences.EDGE_TYPE_RECTILINEAR, UMLPreferences.SHOW_STEREOTYPE_FALSE, UMLPreferences.SHOW_NAME_FALSE };

}
