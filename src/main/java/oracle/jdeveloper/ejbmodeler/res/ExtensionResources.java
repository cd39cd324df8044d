package oracle.jdeveloper.ejbmodeler.res;

import java.text.MessageFormat;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Resource bundle for this extension. Each key maps to a display string. The key constants at the
 * end of the class name the keys callers pass to get, res and format.
 */
public class ExtensionResources extends ListResourceBundle {
  /**
   * Cached on the first call to getBundle and never reset, so the locale chosen then applies for
   * the rest of the run.
   */
  private static ResourceBundle instance;
  
  /**
   * Returns an instance of the ResourceBundle for this extension
   * @return the ResourceBundle
   */
  public static final ResourceBundle getBundle() {
    if (instance == null) {
      // The base name must match this class's fully qualified name. Otherwise the lookup throws
      // MissingResourceException. The locale comes from Locale.getDefault(), so an English default
      // resolves to ExtensionResources_en.
      instance = ResourceBundle.getBundle("oracle.jdeveloper.ejbmodeler.res.ExtensionResources");
    }
    return instance;
  }
  
  /**
   * Gets a resource for the given key
   * @param key the key into the bundle
   * @return the resource at the given key
   */
  public static String get(String key) {
    // Throws MissingResourceException when the key is absent, ClassCastException when the value is
    // not a String, and NullPointerException for a null key.
    return getBundle().getString(key);
  }
  
  /**
   * Gets a resource for the given key
   * @see #get
   * @param key the key into the bundle
   * @return the resource at the given key
   */
  public static String res(String key) {
    // Same lookup and exceptions as get. It only gives callers a second name for it.
    return get(key);
  }
  
  /**
   * Gets a resource for the given key and formats it to include the supplied arguments
   * @param key the key into the bundle
   * @param arguments the arguments to the resource
   * @return the new resource string at the given key
   */
  public static String format(String key, Object... arguments) {
    // The value is treated as a MessageFormat pattern. {0}, {1} and so on are replaced in argument
    // order, and extra arguments are ignored. For example, a value "Open {0}" with argument
    // "Beans" gives "Open Beans". A single quote starts a quoted section, so a literal apostrophe
    // in a value must be written as two quotes. None of the current values use placeholders.
    return MessageFormat.format(get(key), arguments);
  }
  
  /**
   * Returns the shared static array itself, not a copy. ListResourceBundle reads it once, on the
   * first lookup, to build its key map. Edits made after that are not seen by lookups.
   */
  public Object[][] getContents() {
    return contents;
  }
  
  /**
   * Each row is a {key, value} pair. A null key or value fails with NullPointerException when the
   * bundle first loads. If a key appears twice, one entry hides the other. Row order does not
   * matter. Every key here should have a matching constant below, and a new entry needs both.
   */
  static final Object[][] contents= new Object[][]{
    {
	    "EXTENSION_NAME","EJB Modeler"
    }
	  ,	{
	    "EXTENSION_OWNER","Example Vendor"
    }
	  ,	{
	    "EXTENSION_DESCRIPTION","EJB modeler for JDeveloper"
    }
	  ,	{
	    "ejbmodeler.ejb_diagram.basename","EJB Diagram"
    }
	  ,	{
	    "ejbmodeler.ejb_diagram.name","EJB Diagram (JPA/EJB 3.0)"
    }
	  ,	{
	    "ejbmodeler.ejb_diagram.description","Opens the Create EJB Diagram dialog, in which you define the name and package for a new diagram. Use EJB diagrams to visually create, inspect, or update session beans, message-driven beans, entities, and the relationships between them."
    }
	  ,	{
	    "ejbmodeler.ejb_preference_group.name","EJB"
    }
	  ,	{
	    "ejbmodeler.entity_preference_item.name","Entity"
    }
	  ,	{
	    "ejbmodeler.mdb_preference_item.name","Message Driven Bean"
    }
	  ,	{
	    "ejbmodeler.sessionbean_preference_item.name","Session Bean"
    }
	  ,	{
	    "ejbmodeler.relationship_preference_item.name","Relationship Edge"
    }
	  ,	{
	    "ejbmodeler.entityinheritance_preference_item.name","Entity Inheritance Edge"
    }
	  ,	{
	    "ejbmodeler.sessionfacadeedge_preference_item.name","Session Facade Edge"
    }
	  ,	{
	    "ejb.palette.entityejb.shortLabel","Entity"
    }
	  ,	{
	    "ejb.palette.entityejb.longLabel","Performs operations on behalf of the client such as accessing a database"
    }
	  ,	{
	    "ejb.palette.MessageDrivenBeanEJB.shortLabel","Message Driven Bean"
    }
	  ,	{
	    "ejb.palette.MessageDrivenBeanEJB.longLabel","Represents a target for messaging services"
    }
	  ,	{
	    "ejb.palette.SessionBeanEJB.shortLabel","Session Bean"
    }
	  ,	{
	    "ejb.palette.SessionBeanEJB.longLabel","Performs operations on behalf of the client such as accessing a database"
    }
	  ,	{
	    "ejb.palette.OneToOneRelationshipEdge.shortLabel","Unidirectional 1 to 1 Relationship"
    }
	  ,	{
	    "ejb.palette.OneToOneRelationshipEdge.longLabel","Defines a unidirectional 1 to 1 relationship between two Entities"
    }
	  ,	{
	    "ejb.palette.OneToManyRelationshipEdge.shortLabel","Unidirectional 1 to * Relationship"
    }
	  ,	{
	    "ejb.palette.OneToManyRelationshipEdge.longLabel","Defines a unidirectional 1 to * relationship between two Entities"
    }
	  ,	{
	    "ejb.palette.ManyToOneRelationshipEdge.shortLabel","Unidirectional * to 1 Relationship"
    }
	  ,	{
	    "ejb.palette.ManyToOneRelationshipEdge.longLabel","Defines a unidirectional * to 1 relationship between two Entities"
    }
	  ,	{
	    "ejb.palette.ManyToManyRelationshipEdge.shortLabel","Unidirectional * to * Relationship"
    }
	  ,	{
	    "ejb.palette.ManyToManyRelationshipEdge.longLabel","Defines a unidirectional * to * relationship between two Entities"
    }
	  ,	{
	    "ejb.palette.OneToOneBidiRelationshipEdge.shortLabel","Bidirectional 1 to 1 Relationship"
    }
	  ,	{
	    "ejb.palette.OneToOneBidiRelationshipEdge.longLabel","Defines a bidirectional 1 to 1 relationship between two Entities"
    }
	  ,	{
	    "ejb.palette.ManyToOneBidiRelationshipEdge.shortLabel","Bidirectional * to 1 Relationship"
    }
	  ,	{
	    "ejb.palette.ManyToOneBidiRelationshipEdge.longLabel","Defines a bidirectional * to 1 relationship between two Entities"
    }
	  ,	{
	    "ejb.palette.ManyToManyBidiRelationshipEdge.shortLabel","Bidirectional * to * Relationship"
    }
	  ,	{
	    "ejb.palette.ManyToManyBidiRelationshipEdge.longLabel","Defines a bidirectional * to * relationship between two Entities"
    }
	  ,	{
	    "ejb.palette.SessionFacadeEdge.shortLabel","Session Facade Edge"
    }
	  ,	{
	    "ejb.palette.SessionFacadeEdge.longLabel","Defines an edge to an Entity to which the Session Bean acts as a Facade"
    }
	  ,	{
	    "ejb.palette.EntityInheritanceEdge.shortLabel","Entity Inheritance Edge"
    }
	  ,	{
	    "ejb.palette.EntityInheritanceEdge.longLabel","Defines an Inheritance Relationship between two Entities or an Entity and a Class"
    }
	  ,	{
	    "ejb.palette.group.shortLabel","Group"
    }
	  ,	{
	    "ejb.palette.group.longLabel","Groups other elements within container"
    }
	  ,	{
	    "ejb.palette.note.shortLabel","Note"
    }
	  ,	{
	    "ejb.palette.note.longLabel","Annotates the diagram"
    }
	  ,	{
	    "ejb.palette.urllink.shortLabel","Link"
    }
	  ,	{
	    "ejb.palette.urllink.longLabel","Links to another diagram or URL"
    }
	  ,	{
	    "ejb.palette.attachment.shortLabel","Attachment"
    }
	  ,	{
	    "ejb.palette.attachment.longLabel","Attaches notes to other elements"
    }
	  
  };

  /**
   * These constants hold bundle keys, not display text. Pass them to get, res or format. The
   * trailing comments repeat the English value, so update them when a value in contents changes.
   */
  public static final String EXTENSION_NAME = "EXTENSION_NAME"; // "EJB Modeler"
  public static final String EXTENSION_OWNER = "EXTENSION_OWNER"; // "Example Vendor"
  public static final String EXTENSION_DESCRIPTION = "EXTENSION_DESCRIPTION"; // "EJB modeler for JDeveloper"
  public static final String EJBMODELER_EJB_DIAGRAM_BASENAME = "ejbmodeler.ejb_diagram.basename"; // "EJB Diagram"
  public static final String EJBMODELER_EJB_DIAGRAM_NAME = "ejbmodeler.ejb_diagram.name"; // "EJB Diagram (JPA/EJB 3.0)"
  public static final String EJBMODELER_EJB_DIAGRAM_DESCRIPTION = "ejbmodeler.ejb_diagram.description"; // "Opens the Create EJB Diagram dialog, in which you define the name and package for a new diagram. Use EJB diagrams to visually create, inspect, or update session beans, message-driven beans, entities, and the relationships between them."
  public static final String EJBMODELER_EJB_PREFERENCE_GROUP_NAME = "ejbmodeler.ejb_preference_group.name"; // "EJB"
  public static final String EJBMODELER_ENTITY_PREFERENCE_ITEM_NAME = "ejbmodeler.entity_preference_item.name"; // "Entity"
  public static final String EJBMODELER_MDB_PREFERENCE_ITEM_NAME = "ejbmodeler.mdb_preference_item.name"; // "Message Driven Bean"
  public static final String EJBMODELER_SESSIONBEAN_PREFERENCE_ITEM_NAME = "ejbmodeler.sessionbean_preference_item.name"; // "Session Bean"
  public static final String EJBMODELER_RELATIONSHIP_PREFERENCE_ITEM_NAME = "ejbmodeler.relationship_preference_item.name"; // "Relationship Edge"
  public static final String EJBMODELER_ENTITYINHERITANCE_PREFERENCE_ITEM_NAME = "ejbmodeler.entityinheritance_preference_item.name"; // "Entity Inheritance Edge"
  public static final String EJBMODELER_SESSIONFACADEEDGE_PREFERENCE_ITEM_NAME = "ejbmodeler.sessionfacadeedge_preference_item.name"; // "Session Facade Edge"
  public static final String EJB_PALETTE_ENTITYEJB_SHORTLABEL = "ejb.palette.entityejb.shortLabel"; // "Entity"
  public static final String EJB_PALETTE_ENTITYEJB_LONGLABEL = "ejb.palette.entityejb.longLabel"; // "Performs operations on behalf of the client such as accessing a database"
  public static final String EJB_PALETTE_MESSAGEDRIVENBEANEJB_SHORTLABEL = "ejb.palette.MessageDrivenBeanEJB.shortLabel"; // "Message Driven Bean"
  public static final String EJB_PALETTE_MESSAGEDRIVENBEANEJB_LONGLABEL = "ejb.palette.MessageDrivenBeanEJB.longLabel"; // "Represents a target for messaging services"
  public static final String EJB_PALETTE_SESSIONBEANEJB_SHORTLABEL = "ejb.palette.SessionBeanEJB.shortLabel"; // "Session Bean"
  public static final String EJB_PALETTE_SESSIONBEANEJB_LONGLABEL = "ejb.palette.SessionBeanEJB.longLabel"; // "Performs operations on behalf of the client such as accessing a database"
  public static final String EJB_PALETTE_ONETOONERELATIONSHIPEDGE_SHORTLABEL = "ejb.palette.OneToOneRelationshipEdge.shortLabel"; // "Unidirectional 1 to 1 Relationship"
  public static final String EJB_PALETTE_ONETOONERELATIONSHIPEDGE_LONGLABEL = "ejb.palette.OneToOneRelationshipEdge.longLabel"; // "Defines a unidirectional 1 to 1 relationship between two Entities"
  public static final String EJB_PALETTE_ONETOMANYRELATIONSHIPEDGE_SHORTLABEL = "ejb.palette.OneToManyRelationshipEdge.shortLabel"; // "Unidirectional 1 to * Relationship"
  public static final String EJB_PALETTE_ONETOMANYRELATIONSHIPEDGE_LONGLABEL = "ejb.palette.OneToManyRelationshipEdge.longLabel"; // "Defines a unidirectional 1 to * relationship between two Entities"
  public static final String EJB_PALETTE_MANYTOONERELATIONSHIPEDGE_SHORTLABEL = "ejb.palette.ManyToOneRelationshipEdge.shortLabel"; // "Unidirectional * to 1 Relationship"
  public static final String EJB_PALETTE_MANYTOONERELATIONSHIPEDGE_LONGLABEL = "ejb.palette.ManyToOneRelationshipEdge.longLabel"; // "Defines a unidirectional * to 1 relationship between two Entities"
  public static final String EJB_PALETTE_MANYTOMANYRELATIONSHIPEDGE_SHORTLABEL = "ejb.palette.ManyToManyRelationshipEdge.shortLabel"; // "Unidirectional * to * Relationship"
  public static final String EJB_PALETTE_MANYTOMANYRELATIONSHIPEDGE_LONGLABEL = "ejb.palette.ManyToManyRelationshipEdge.longLabel"; // "Defines a unidirectional * to * relationship between two Entities"
  public static final String EJB_PALETTE_ONETOONEBIDIRELATIONSHIPEDGE_SHORTLABEL = "ejb.palette.OneToOneBidiRelationshipEdge.shortLabel"; // "Bidirectional 1 to 1 Relationship"
  public static final String EJB_PALETTE_ONETOONEBIDIRELATIONSHIPEDGE_LONGLABEL = "ejb.palette.OneToOneBidiRelationshipEdge.longLabel"; // "Defines a bidirectional 1 to 1 relationship between two Entities"
  public static final String EJB_PALETTE_MANYTOONEBIDIRELATIONSHIPEDGE_SHORTLABEL = "ejb.palette.ManyToOneBidiRelationshipEdge.shortLabel"; // "Bidirectional * to 1 Relationship"
  public static final String EJB_PALETTE_MANYTOONEBIDIRELATIONSHIPEDGE_LONGLABEL = "ejb.palette.ManyToOneBidiRelationshipEdge.longLabel"; // "Defines a bidirectional * to 1 relationship between two Entities"
  public static final String EJB_PALETTE_MANYTOMANYBIDIRELATIONSHIPEDGE_SHORTLABEL = "ejb.palette.ManyToManyBidiRelationshipEdge.shortLabel"; // "Bidirectional * to * Relationship"
  public static final String EJB_PALETTE_MANYTOMANYBIDIRELATIONSHIPEDGE_LONGLABEL = "ejb.palette.ManyToManyBidiRelationshipEdge.longLabel"; // "Defines a bidirectional * to * relationship between two Entities"
  public static final String EJB_PALETTE_SESSIONFACADEEDGE_SHORTLABEL = "ejb.palette.SessionFacadeEdge.shortLabel"; // "Session Facade Edge"
  public static final String EJB_PALETTE_SESSIONFACADEEDGE_LONGLABEL = "ejb.palette.SessionFacadeEdge.longLabel"; // "Defines an edge to an Entity to which the Session Bean acts as a Facade"
  public static final String EJB_PALETTE_ENTITYINHERITANCEEDGE_SHORTLABEL = "ejb.palette.EntityInheritanceEdge.shortLabel"; // "Entity Inheritance Edge"
  public static final String EJB_PALETTE_ENTITYINHERITANCEEDGE_LONGLABEL = "ejb.palette.EntityInheritanceEdge.longLabel"; // "Defines an Inheritance Relationship between two Entities or an Entity and a Class"
  public static final String EJB_PALETTE_GROUP_SHORTLABEL = "ejb.palette.group.shortLabel"; // "Group"
  public static final String EJB_PALETTE_GROUP_LONGLABEL = "ejb.palette.group.longLabel"; // "Groups other elements within container"
  public static final String EJB_PALETTE_NOTE_SHORTLABEL = "ejb.palette.note.shortLabel"; // "Note"
  public static final String EJB_PALETTE_NOTE_LONGLABEL = "ejb.palette.note.longLabel"; // "Annotates the diagram"
  public static final String EJB_PALETTE_URLLINK_SHORTLABEL = "ejb.palette.urllink.shortLabel"; // "Link"
  public static final String EJB_PALETTE_URLLINK_LONGLABEL = "ejb.palette.urllink.longLabel"; // "Links to another diagram or URL"
  public static final String EJB_PALETTE_ATTACHMENT_SHORTLABEL = "ejb.palette.attachment.shortLabel"; // "Attachment"
  public static final String EJB_PALETTE_ATTACHMENT_LONGLABEL = "ejb.palette.attachment.longLabel"; // "Attaches notes to other elements"
}
