package oracle.jdeveloper.ejbmodeler.res;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Resource table for the EJB modeler. Each int constant below is the index of its entry in
 * contents, so constant N names the element at position N. The two lists must stay in step.
 * Inserting or removing an entry shifts every later position, and each following key then returns
 * another key's text. Append new entries at the end with the next number, 68, and add a matching
 * constant.
 */
public final class EjbModelerArb extends ArrayResourceBundle {

  /**
   * Looked up once, when the class initializes, by this class's fully qualified name through its
   * own class loader. Every static accessor reads from this one instance. The cast throws
   * ClassCastException if the bundle found is not an ArrayResourceBundle.
   */
  private static final ArrayResourceBundle resources =
    (ArrayResourceBundle)
    BundleLoader.getBundle(EjbModelerArb.class.getName(),
                           EjbModelerArb.class.getClassLoader());

  /**
   * Returns the shared bundle loaded above, not a new instance per call.
   */
  public static final ArrayResourceBundle getInstance() {
    return resources;
  }

  /**
   * Returns the contents array itself, not a copy, so any write to it changes the entry every
   * caller sees.
   */
  protected Object[] getContents() {
    return contents;
  }

  /**
   * key must be one of the constants below, in the range 0 to 67.
   */
  public static String getString(int key) {
    return resources.getStringImpl(key);
  }

  public static char getChar(int key) {
        return resources.getCharImpl(key);
    }

  public static Integer getInteger(int key) {
        return resources.getIntegerImpl(key);
    }

    /**
     * Key ranges: 0-2 bean kind names, 3-13 image paths, 14-54 labels, titles and messages, 55-57
     * edge stereotype names, 58-64 explorer labels, 65-67 command names.
     */
    public static final int ENTITY = 0;
    public static final int SESSION_BEAN = 1;
    public static final int MESSAGE_DRIVEN_BEAN = 2;
    /**
     * ICON_* entries are paths ending in .png, not display text.
     */
    public static final int ICON_EJBENTITY = 3;
    public static final int ICON_EJBMESSAGE = 4;
    public static final int ICON_EJBSESSION = 5;
    public static final int ICON_EXTENDS = 6;
    public static final int ICON_UNI11 = 7;
    public static final int ICON_UNI1M = 8;
    public static final int ICON_UNIM1 = 9;
    public static final int ICON_UNIMM = 10;
    public static final int ICON_BI11 = 11;
    public static final int ICON_BI1M = 12;
    public static final int ICON_BIMM = 13;
    public static final int EJB_MODELER = 14;
    public static final int EJB_MODELER_DELETE_EDGE = 15;
    public static final int EJB_ADD_TO_DIAGRAM = 16;
    public static final int EJB_CREATE_AS = 17;
    public static final int CARDINALITY = 18;
    public static final int DIRECTIONALITY = 19;
    public static final int EJB_MODELER_DROP_HANDLER_NAME = 20;
    public static final int EJB_MODELER_MESSAGE_DIALOG_HEADER = 21;
    public static final int EDIT_RELATIONSHIP_CONFIRMATION_TITLE = 22;
    public static final int EDIT_RELATIONSHIP_ERR_TITLE = 23;
    public static final int EDIT_RELATIONSHIP_ERR_MESSAGE1 = 24;
    public static final int EDIT_RELATIONSHIP_ERR_MESSAGE2 = 25;
    public static final int EDIT_RELATIONSHIP_CONFIRMATION_MESSAGE = 26;
    public static final int ENTITY_REL_REPARENTING_CMD = 27;
    public static final int ASSOCIATE_DIAGRAM_PU_DIALOG_TITLE = 28;
    public static final int ASSOCIATE_DIAGRAM_PU_DIALOG_DESC = 29;
    public static final int ASSOCIATE_DIAGRAM_PU_PERSISTENCE_UNIT_LABEL = 30;
    public static final int ASSOCIATE_DIAGRAM_PU_ASSOCIATED_INFO = 31;
    public static final int ASSOCIATE_DIAGRAM_PU_NOTE = 32;
    public static final int ASSOCIATE_DIAGRAM_PU_NOT_ASSOCIATED_INFO = 33;
    public static final int ASSOCIATE_DIAGRAM_PU_ENTITY_ERROR = 34;
    public static final int ASSOCIATE_DIAGRAM_PU_SESSION_FACADE_ERROR = 35;
    public static final int ASSOCIATE_DIAGRAM_PU_UNRESOLVED = 36;
    public static final int EJB_MODELER_ENTINH_CREATEERR_TITLE = 37;
    public static final int EJB_MODELER_INHPAN_EXTROOT = 38;
    public static final int EJB_MODELER_INHEDGE_ALREADYEXISTS = 39;
    public static final int EJB_MODELER_INHEDGE_ALREADYEXISTS2 = 40;
    public static final int EJB_MODELER_INHEDGE_REV_NOTALLOWED = 41;
    public static final int ENTINHEDGE_REPARENTING_CMD = 42;
    public static final int ENTINHEDGE_DELETE_CMD = 43;
    public static final int ENTINHEDGE_DELETE_DETAILED_CMD = 44;
    public static final int ENTINHEDGE_DELETE_FAILED_MESSAGE = 45;
    public static final int ENTINHEDGE_DELETE_FAILED_TITLE = 46;
    public static final int SESSION_FACADE_EXISTS_TITLE = 47;
    public static final int SESSION_FACADE_EXISTS_MESSAGE = 48;
    public static final int ONLINEDROPHANDLER_FAILED_MESSAGE = 49;
    public static final int OFFLINEDROPHANDLER_FAILED_MESSAGE = 50;
    public static final int ONLINEDROPHANDLER_FAILED_MESSAGE2 = 51;
    public static final int OFFLINEDROPHANDLER_FAILED_MESSAGE2 = 52;
    public static final int DROPHANDLER_FAILED_TITLE = 53;
    public static final int DROPHANDLER_PROGRESS_WATCHER_TITLE = 54;
    public static final int STEREOTYPE_EDGE_SESSION_FACADE = 55;
    public static final int STEREOTYPE_EDGE_ENTITY_INHERITANCE = 56;
    public static final int STEREOTYPE_EDGE_EJB_RELATIONSHIP = 57;
    public static final int EXPLORER_EJB_REL_EDGE = 58;
    public static final int EXPLORER_EJB_REL_1_1 = 59;
    public static final int EXPLORER_EJB_REL_M_1 = 60;
    public static final int EXPLORER_EJB_REL_1_M = 61;
    public static final int EXPLORER_EJB_REL_M_M = 62;
    public static final int EXPLORER_EJB_SESSION_FACADE_EDGE = 63;
    public static final int EXPLORER_EJB_ENTITY_INHERITANCE_EDGE = 64;
    public static final int SESSION_FACADE_DELETE_CMD = 65;
    public static final int SESSION_FACADE_DETAILED_CMD = 66;
    public static final int SESSION_FACADE_REPARENTING_CMD = 67;

    /**
     * Position in this array is the key, and the Javadoc before each entry repeats its index and
     * constant name so a shift is visible. Entries 31-35, 44, 45, 51, 52 and 66 contain {0} or {1}
     * placeholders and are meant for a format overload with that many values. For example,
     * format(ENTINHEDGE_DELETE_DETAILED_CMD, from, to) supplies both values entry 44 expects.
     * Entries 14 and 21 hold the same text under separate keys, so editing one leaves the other
     * unchanged. The comma after the last entry is legal Java, so appending needs no edit to the
     * line before.
     */
    private static final Object[] contents = {
        /** 0 ENTITY: "Entity" */
        "Entity",
        /** 1 SESSION_BEAN: "Session Bean" */
        "Session Bean",
        /** 2 MESSAGE_DRIVEN_BEAN: "Message Driven Bean" */
        "Message Driven Bean",
        /** 3 ICON_EJBENTITY: "images/ejbEntity.png" */
        "images/ejbEntity.png",
        /** 4 ICON_EJBMESSAGE: "images/ejbMessage.png" */
        "images/ejbMessage.png",
        /** 5 ICON_EJBSESSION: "images/ejbSession.png" */
        "images/ejbSession.png",
        /** 6 ICON_EXTENDS: "images/extends.png" */
        "images/extends.png",
        /** 7 ICON_UNI11: "images/uni11.png" */
        "images/uni11.png",
        /** 8 ICON_UNI1M: "images/uni1M.png" */
        "images/uni1M.png",
        /** 9 ICON_UNIM1: "images/uniM1.png" */
        "images/uniM1.png",
        /** 10 ICON_UNIMM: "images/uniMM.png" */
        "images/uniMM.png",
        /** 11 ICON_BI11: "images/Bi11.png" */
        "images/Bi11.png",
        /** 12 ICON_BI1M: "images/Bi1M.png" */
        "images/Bi1M.png",
        /** 13 ICON_BIMM: "images/BiMM.png" */
        "images/BiMM.png",
        /** 14 EJB_MODELER: "EJB Modeler" */
        "EJB Modeler",
        /** 15 EJB_MODELER_DELETE_EDGE: "Deleting Inheritance Edge and Session Facade Edge from diagram is not allowed." */
        "Deleting Inheritance Edge and Session Facade Edge from diagram is not allowed.",
        /** 16 EJB_ADD_TO_DIAGRAM: "EJB Components" */
        "EJB Components",
        /** 17 EJB_CREATE_AS: "EJB 3.0 Entities" */
        "EJB 3.0 Entities",
        /** 18 CARDINALITY: "C&ardinality:" */
        "C&ardinality:",
        /** 19 DIRECTIONALITY: "&Directionality:" */
        "&Directionality:",
        /** 20 EJB_MODELER_DROP_HANDLER_NAME: "EJB 3.0 Entities/Beans" */
        "EJB 3.0 Entities/Beans",
        /** 21 EJB_MODELER_MESSAGE_DIALOG_HEADER: "EJB Modeler" */
        "EJB Modeler",
        /** 22 EDIT_RELATIONSHIP_CONFIRMATION_TITLE: "Edit Relationship " */
        "Edit Relationship ",
        /** 23 EDIT_RELATIONSHIP_ERR_TITLE: "Edit Relationship Error" */
        "Edit Relationship Error",
        /** 24 EDIT_RELATIONSHIP_ERR_MESSAGE1: "Source field cannot be null" */
        "Source field cannot be null",
        /** 25 EDIT_RELATIONSHIP_ERR_MESSAGE2: "Target Field cannot be null in a BiDirectional Relationship" */
        "Target Field cannot be null in a BiDirectional Relationship",
        /** 26 EDIT_RELATIONSHIP_CONFIRMATION_MESSAGE: "This will cause changes to the source files. Are you sure you want to do this?" */
        "This will cause changes to the source files. Are you sure you want to do this?",
        /** 27 ENTITY_REL_REPARENTING_CMD: "Entity Relationship Reparenting" */
        "Entity Relationship Reparenting",
        /** 28 ASSOCIATE_DIAGRAM_PU_DIALOG_TITLE: "Associate Diagram With Persistence Unit" */
        "Associate Diagram With Persistence Unit",
        /** 29 ASSOCIATE_DIAGRAM_PU_DIALOG_DESC: "Select a Persistence Unit that will be associated with the diagram" */
        "Select a Persistence Unit that will be associated with the diagram",
        /** 30 ASSOCIATE_DIAGRAM_PU_PERSISTENCE_UNIT_LABEL: "Persistence &Unit:" */
        "Persistence &Unit:",
        /** 31 ASSOCIATE_DIAGRAM_PU_ASSOCIATED_INFO: "EJB Diagram {0} is now associated with Persistence Unit {1}" */
        "EJB Diagram {0} is now associated with Persistence Unit {1}",
        /** 32 ASSOCIATE_DIAGRAM_PU_NOTE: "This diagram is associated with Persistence Unit {0}" */
        "This diagram is associated with Persistence Unit {0}",
        /** 33 ASSOCIATE_DIAGRAM_PU_NOT_ASSOCIATED_INFO: "EJB Diagram {0} is not associated with any Persistence Unit" */
        "EJB Diagram {0} is not associated with any Persistence Unit",
        /** 34 ASSOCIATE_DIAGRAM_PU_ENTITY_ERROR: "Entity does not belong to Persistence Unit {0} which is associated with Diagram {1}" */
        "Entity does not belong to Persistence Unit {0} which is associated with Diagram {1}",
        /** 35 ASSOCIATE_DIAGRAM_PU_SESSION_FACADE_ERROR: "Session Facade is based on Entity that does not belong to Persistence Unit {0} which is associated with Diagram {1}" */
        "Session Facade is based on Entity that does not belong to Persistence Unit {0} which is associated with Diagram {1}",
        /** 36 ASSOCIATE_DIAGRAM_PU_UNRESOLVED: "Unable to resolve a persistence unit reference" */
        "Unable to resolve a persistence unit reference",
        /** 37 EJB_MODELER_ENTINH_CREATEERR_TITLE: "Entity Inheritance Edge Creation Error" */
        "Entity Inheritance Edge Creation Error",
        /** 38 EJB_MODELER_INHPAN_EXTROOT: "The destination entity is not already in an inheritance hierarchy.  A non-root entity participating in an entity inheritance hierarchy must extend, either directly or indirectly, a root entity class" */
        "The destination entity is not already in an inheritance hierarchy.  A non-root entity participating in an entity inheritance hierarchy must extend, either directly or indirectly, a root entity class",
        /** 39 EJB_MODELER_INHEDGE_ALREADYEXISTS: "This edge exists already" */
        "This edge exists already",
        /** 40 EJB_MODELER_INHEDGE_ALREADYEXISTS2: "The Source Entity extends another Entity or Class already.  Are you sure you want to change it?" */
        "The Source Entity extends another Entity or Class already.  Are you sure you want to change it?",
        /** 41 EJB_MODELER_INHEDGE_REV_NOTALLOWED: "Reversing the direction of an Entity Inheritance Edge is not allowed" */
        "Reversing the direction of an Entity Inheritance Edge is not allowed",
        /** 42 ENTINHEDGE_REPARENTING_CMD: "Entity Inheritance Reparenting" */
        "Entity Inheritance Reparenting",
        /** 43 ENTINHEDGE_DELETE_CMD: "Entity Inheritance Edge Delete" */
        "Entity Inheritance Edge Delete",
        /** 44 ENTINHEDGE_DELETE_DETAILED_CMD: "the Entity Inheritance Edge from {0} to {1}" */
        "the Entity Inheritance Edge from {0} to {1}",
        /** 45 ENTINHEDGE_DELETE_FAILED_MESSAGE: "Cannot delete {0} as the subclass Entity is extended by another Entity in the hierarchy" */
        "Cannot delete {0} as the subclass Entity is extended by another Entity in the hierarchy",
        /** 46 ENTINHEDGE_DELETE_FAILED_TITLE: "Delete Entity Inheritance Edge Failed" */
        "Delete Entity Inheritance Edge Failed",
        /** 47 SESSION_FACADE_EXISTS_TITLE: "Session Facade Edge Exists" */
        "Session Facade Edge Exists",
        /** 48 SESSION_FACADE_EXISTS_MESSAGE: "Session Facade between this Session bean and Entity bean already exists" */
        "Session Facade between this Session bean and Entity bean already exists",
        /** 49 ONLINEDROPHANDLER_FAILED_MESSAGE: "The Persistence Unit associated with this diagram is not mapped to an Online Database Connection." */
        "The Persistence Unit associated with this diagram is not mapped to an Online Database Connection.",
        /** 50 OFFLINEDROPHANDLER_FAILED_MESSAGE: "The Persistence Unit associated with this diagram is not mapped to an Offline Database Connection." */
        "The Persistence Unit associated with this diagram is not mapped to an Offline Database Connection.",
        /** 51 ONLINEDROPHANDLER_FAILED_MESSAGE2: "The persistence unit associated with this diagram is mapped to Database Connection {0}. You cannot drop objects from any other connection." */
        "The persistence unit associated with this diagram is mapped to Database Connection {0}. You cannot drop objects from any other connection.",
        /** 52 OFFLINEDROPHANDLER_FAILED_MESSAGE2: "The persistence unit associated with this diagram is mapped to Offline Database Connection {0}. You cannot drop objects from any other connection." */
        "The persistence unit associated with this diagram is mapped to Offline Database Connection {0}. You cannot drop objects from any other connection.",
        /** 53 DROPHANDLER_FAILED_TITLE: "Dropping Objects failed" */
        "Dropping Objects failed",
        /** 54 DROPHANDLER_PROGRESS_WATCHER_TITLE: "Creating 3.0 Entities" */
        "Creating 3.0 Entities",
        /** 55 STEREOTYPE_EDGE_SESSION_FACADE: "session facade" */
        "session facade",
        /** 56 STEREOTYPE_EDGE_ENTITY_INHERITANCE: "entity inheritance" */
        "entity inheritance",
        /** 57 STEREOTYPE_EDGE_EJB_RELATIONSHIP: "ejb relationship" */
        "ejb relationship",
        /** 58 EXPLORER_EJB_REL_EDGE: "EJB Relationship Edge" */
        "EJB Relationship Edge",
        /** 59 EXPLORER_EJB_REL_1_1: "1-1 EJB Relationship" */
        "1-1 EJB Relationship",
        /** 60 EXPLORER_EJB_REL_M_1: "*-1 EJB Relationship" */
        "*-1 EJB Relationship",
        /** 61 EXPLORER_EJB_REL_1_M: "1-* EJB Relationship" */
        "1-* EJB Relationship",
        /** 62 EXPLORER_EJB_REL_M_M: "*-* EJB Relationship" */
        "*-* EJB Relationship",
        /** 63 EXPLORER_EJB_SESSION_FACADE_EDGE: "Session Facade Edge" */
        "Session Facade Edge",
        /** 64 EXPLORER_EJB_ENTITY_INHERITANCE_EDGE: "Entity Inheritance Edge" */
        "Entity Inheritance Edge",
        /** 65 SESSION_FACADE_DELETE_CMD: "Session Facade Edge Delete" */
        "Session Facade Edge Delete",
        /** 66 SESSION_FACADE_DETAILED_CMD: "the Session Facade Edge from {0} to {1}" */
        "the Session Facade Edge from {0} to {1}",
        /** 67 SESSION_FACADE_REPARENTING_CMD: "Session Facade Edge Reparenting" */
        "Session Facade Edge Reparenting",
    };

  /**
   * Array form for entries with any number of placeholders. The overloads below take one, two or
   * three values directly.
   */
  public static String format(int key, Object[] value) {
    return resources.formatImpl(key, value);
  }
  
  /**
   * For single-placeholder entries such as 32, 33, 45, 51 and 52.
   */
  public static String format(int key, Object value) {
    return resources.formatImpl(key, value);
  }

  /**
   * For two-placeholder entries such as 31, 34, 35, 44 and 66.
   */
  public static String format(int key, Object value1, Object value2) {
        return resources.formatImpl(key, value1, value2);
    }

  public static String format(int key, Object value1, Object value2, Object value3) {
        return resources.formatImpl(key, value1, value2, value3);
    }

    /**
     * The keys whose entries are image paths are the ICON_* ones, 3 to 13.
     */
    public static Icon getIcon(int key) {
        return resources.getIconImpl(key);
    }

    /**
     * Same key range as getIcon: ICON_* keys 3 to 13.
     */
    public static Image getImage(int key) {
        return resources.getImageImpl(key);
    }
}
