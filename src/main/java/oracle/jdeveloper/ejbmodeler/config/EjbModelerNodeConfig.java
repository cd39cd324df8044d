/*
 * Base node configuration for EJB diagram shapes; subclasses supply getType and getId. Each node
 * is drawn as a classifier with a field compartment and a method compartment. The stereotype,
 * package, attributes and operations preferences are mapped onto the stereotype label, the package
 * label and those two compartments. initConfig registers handlers for view-as, property editing,
 * navigator selection, show-related, select-by-type and JavaDoc image maps. The navigator
 * selection and select-by-type handlers are keyed on getType(), so both follow whatever type a
 * subclass returns.
 */
package oracle.jdeveloper.ejbmodeler.config;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.jdeveloper.ejbmodeler.config.javadoc.EJBNodeJavaDocImageMapProvider;
import oracle.jdeveloper.ejbmodeler.explorer.EjbNodeStructureDataCreator;
import oracle.jdeveloper.ejbmodeler.extensions.EjbModelerNodeEditPropertiesHandler;
import oracle.jdeveloper.ejbmodeler.extensions.EjbModelerNodeShowRelatedHandler;
import oracle.modeler.accessibility.GraphicNavigator;
import oracle.modeler.browse.DefaultSelectableTypesProvider;
import oracle.modeler.browse.SelectableTypesProvider;
import oracle.modeler.controller.ShowRelatedHandler;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.controller.edit.EditPropertiesHandler;
import oracle.modeler.controller.presentation.DefaultViewAsHandler;
import oracle.modeler.controller.presentation.ViewAsHandler;
import oracle.modeler.controller.select.DefaultSelectionType;
import oracle.modeler.controller.select.SelectionType;
import oracle.modeler.dif.NodeGraphicBridge;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.shape.config.GraphicPropertyUpdater;
import oracle.modeler.shape.config.JavaDocImageMapProvider;
import oracle.modeler.shape.config.MGGraphicNavigator;
import oracle.modeler.shape.config.NodeConfig;
import oracle.modeler.shape.config.OverlayIconProvider;
import oracle.modeler.uml.config.ClassifierGraphicBridge;
import oracle.modeler.uml.config.ClassifierPropertyUpdater;
import oracle.modeler.uml.preference.UMLPreferences;

/**
 * Represents the superclass of all JPA node configurations.
 */
public abstract class EjbModelerNodeConfig extends NodeConfig implements OverlayIconProvider
{
  /** Compartment diagram id for fields */
  public static final String SHAPE_LIST_FIELD = "FieldCompartment";

  /** Compartment diagram id for methods */
  public static final String SHAPE_LIST_METHOD = "MethodCompartment";

  @Override
  protected NodeGraphicBridge createGraphicBridge()
  {
    // The two compartment ids are passed in a fixed order, field then method, and the next array
    // carries one null for each id, so the two arrays must keep the same length.
    return new ClassifierGraphicBridge(this, null, null,
                                         new String[]{SHAPE_LIST_FIELD, SHAPE_LIST_METHOD},
                                         new String[]{null, null},
                                         new String[]{}, new String[]{});
  }

  /**
   * Initializes the node configuration.
   */
  @Override
  public void initConfig()
  {
    // Runs first so the NodeConfig base setup is in place before these extensions are added.
    super.initConfig();

    // Views Diagram As
    putExtension(ViewAsHandler.class, new DefaultViewAsHandler(this));
    // Edit/Edit All properties
    putExtension(EditPropertiesHandler.class, new EjbModelerNodeEditPropertiesHandler());

    // Selection in the Project Navigator
    putExtension(SelectableTypesProvider.class,
                 new DefaultSelectableTypesProvider(new Object[]{"EJB:" + getType()}));

    // Show related elements
    putExtension(ShowRelatedHandler.class, new EjbModelerNodeShowRelatedHandler());

    // Selection by type
    putExtension(SelectionType.class, new DefaultSelectionType(getType()));
    

    // Goes through the protected factory method below, so a subclass can change the JavaDoc image
    // map provider without overriding initConfig.
    putExtension(JavaDocImageMapProvider.class, createJavaDocImageMapProvider());
    
  }

  @Override
  protected GraphicNavigator createGraphicNavigator()
  {
    return new MGGraphicNavigator();
  }

  @Override
  protected GraphicPropertyUpdater createGraphicPropertyUpdater()
  {
    // Preferences and targets pair by index: stereotype to the stereotype label, package to the
    // package label, attributes to the field compartment and operations to the method compartment.
    // Both arrays must keep the same length and order.
    return new ClassifierPropertyUpdater(this,
                                         new PreferenceDefinition[]{UMLPreferences.SHOW_STEREOTYPE,
                                                                    UMLPreferences.SHOW_PACKAGE,
                                                                    UMLPreferences.SHOW_ATTRIBUTES,
                                                                    UMLPreferences.SHOW_OPERATIONS},
                                         new String[]{"stereotype",
                                                      "package",
                                                      SHAPE_LIST_FIELD,
                                                      SHAPE_LIST_METHOD
                                                     });
  }

  @Override
  protected StructureDataCreator createStructureDataCreator()
  {
    // The same structure data creator type is used for every EJB node config unless a subclass
    // overrides this method.
    return new EjbNodeStructureDataCreator();
  }
  

  @Override
  protected SemanticDeleteHandler createSemanticDeleteHandler()
  {
    // Create simple delete handler
    return null;
  }
  
  /**
   * Called from initConfig, so an override takes effect before any JavaDoc image map is requested;
   * the provider receives this config.
   */
  protected JavaDocImageMapProvider createJavaDocImageMapProvider()
  {
    return new EJBNodeJavaDocImageMapProvider(this);
  }  
}
