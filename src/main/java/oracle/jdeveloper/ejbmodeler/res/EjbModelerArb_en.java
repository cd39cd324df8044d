/*
 * Supplies the English display strings and icon image paths for the EJB Modeler as an array
 * resource bundle. Each public int constant is the position of one entry in the private static
 * contents array, and getContents hands that array to the ArrayResourceBundle base class. Callers
 * therefore look entries up by these constants rather than by string keys. The constants and the
 * array must keep the same order, so the two lists are changed together. Some entries carry {0}
 * and {1} placeholders in java.text.MessageFormat style, which callers fill in before showing the
 * text.
 */
package oracle.jdeveloper.ejbmodeler.res;

import oracle.ide.util.ArrayResourceBundle;

/**
 * English resources for EJB Modeler.
 */
public final class EjbModelerArb_en extends ArrayResourceBundle {

	/**
	 * Indices 0 to 2 hold the display names for the three bean kinds, in the order entity, session
	 * bean and message-driven bean.
	 */
	public static final int ENTITY          				= 0;
	public static final int SESSION_BEAN                    = 1;
	public static final int MESSAGE_DRIVEN_BEAN        		= 2;
	/**
	 * Indices 3 to 13 hold image paths stored as plain strings, not loaded images. The suffix maps
	 * directly onto the file name, so ICON_UNI1M (8) gives "images/uni1M.png" and ICON_BI1M (12)
	 * gives "images/Bi1M.png".
	 */
	public static final int ICON_EJBENTITY				    = 3;
	public static final int ICON_EJBMESSAGE				    = 4;
	public static final int ICON_EJBSESSION				    = 5;
	public static final int ICON_EXTENDS				    = 6;
	/**
	 * The unidirectional set has four cardinality icons (11, 1M, M1, MM) at indices 7 to 10. The
	 * bidirectional set that follows has only three (11, 1M, MM), so the indices run on without a
	 * gap after ICON_UNIMM.
	 */
	public static final int ICON_UNI11						= 7;
	public static final int ICON_UNI1M						= 8;
	public static final int ICON_UNIM1						= 9;
	public static final int ICON_UNIMM						= 10;
	public static final int ICON_BI11						= 11;
	public static final int ICON_BI1M						= 12;
	public static final int ICON_BIMM						= 13;
	/**
	 * EJB_MODELER (14) and EJB_MODELER_MESSAGE_DIALOG_HEADER (21) both hold "EJB Modeler". Because
	 * they are separate entries, either text can be changed without touching the other.
	 */
	public static final int EJB_MODELER                     = 14;
	public static final int EJB_MODELER_DELETE_EDGE		    = 15;
	public static final int EJB_ADD_TO_DIAGRAM				= 16;	
	public static final int EJB_CREATE_AS					= 17;		
	/**
	 * CARDINALITY (18), DIRECTIONALITY (19) and ASSOCIATE_DIAGRAM_PU_PERSISTENCE_UNIT_LABEL (30)
	 * each have an '&' before one letter. That character is part of the stored text, so any edit
	 * to these labels must keep or move it deliberately.
	 */
	public static final int CARDINALITY						= 18;
	public static final int DIRECTIONALITY					= 19;
	public static final int EJB_MODELER_DROP_HANDLER_NAME   = 20;
	public static final int EJB_MODELER_MESSAGE_DIALOG_HEADER = 21;
	/**
	 * The value at index 22 is "Edit Relationship " with a trailing space. The space is part of
	 * the stored string and is returned as is.
	 */
	public static final int EDIT_RELATIONSHIP_CONFIRMATION_TITLE = 22;
	public static final int EDIT_RELATIONSHIP_ERR_TITLE	    = 23;
	/**
	 * Indices 24 and 25 are plain sentences without placeholders. Callers choose between them,
	 * because index 25 applies only to a bidirectional relationship with no target field.
	 */
	public static final int EDIT_RELATIONSHIP_ERR_MESSAGE1  = 24;	
	public static final int EDIT_RELATIONSHIP_ERR_MESSAGE2  = 25;
	public static final int EDIT_RELATIONSHIP_CONFIRMATION_MESSAGE = 26;	
	public static final int ENTITY_REL_REPARENTING_CMD			= 27;
	/**
	 * Indices 28 to 36 cover associating a diagram with a persistence unit. The placeholder order
	 * is not uniform: in index 31, {0} is the diagram and {1} the persistence unit, while in
	 * indices 34 and 35, {0} is the persistence unit and {1} the diagram. A caller formatting 34
	 * with ("PU1", "D1") therefore yields "...Persistence Unit PU1 which is associated with
	 * Diagram D1".
	 */
	public static final int ASSOCIATE_DIAGRAM_PU_DIALOG_TITLE = 28;   
	public static final int ASSOCIATE_DIAGRAM_PU_DIALOG_DESC = 29;      
	public static final int ASSOCIATE_DIAGRAM_PU_PERSISTENCE_UNIT_LABEL = 30;        
	public static final int ASSOCIATE_DIAGRAM_PU_ASSOCIATED_INFO = 31;       
	public static final int ASSOCIATE_DIAGRAM_PU_NOTE = 32;	          
	public static final int ASSOCIATE_DIAGRAM_PU_NOT_ASSOCIATED_INFO = 33;       
	public static final int ASSOCIATE_DIAGRAM_PU_ENTITY_ERROR = 34;       
	public static final int ASSOCIATE_DIAGRAM_PU_SESSION_FACADE_ERROR = 35;       
	public static final int ASSOCIATE_DIAGRAM_PU_UNRESOLVED = 36;
	/**
	 * Indices 37 to 41 cover creating entity inheritance edges. The texts at 38 and 40 are each
	 * built from several literals joined with +, which form a single array element. Each of these
	 * constants therefore still maps to exactly one position.
	 */
	public static final int EJB_MODELER_ENTINH_CREATEERR_TITLE = 37;    
	public static final int EJB_MODELER_INHPAN_EXTROOT 	    = 38;
	public static final int EJB_MODELER_INHEDGE_ALREADYEXISTS = 39;    
	public static final int EJB_MODELER_INHEDGE_ALREADYEXISTS2 = 40;    
	public static final int EJB_MODELER_INHEDGE_REV_NOTALLOWED = 41;
	/**
	 * Index 44 is a lowercase fragment beginning "the Entity Inheritance Edge from {0} to {1}". It
	 * is not a full sentence and is meant to be set inside other wording. Index 45 takes one
	 * argument, {0}, for the edge that could not be deleted.
	 */
	public static final int ENTINHEDGE_REPARENTING_CMD          = 42;
	public static final int ENTINHEDGE_DELETE_CMD               = 43;
	public static final int ENTINHEDGE_DELETE_DETAILED_CMD      = 44;
	public static final int ENTINHEDGE_DELETE_FAILED_MESSAGE    = 45;
	public static final int ENTINHEDGE_DELETE_FAILED_TITLE      = 46;
	/**
	 * Indices 47 and 48 are the title and message shown when a session facade already links the
	 * same session bean and entity bean.
	 */
	public static final int SESSION_FACADE_EXISTS_TITLE          = 47;
	public static final int SESSION_FACADE_EXISTS_MESSAGE    	 = 48;
	/**
	 * Indices 49 to 52 are drop-handler errors split by connection kind. Online entries sit at the
	 * even indices 49 and 51 and offline entries at the odd indices 50 and 52. The second pair
	 * takes the mapped connection name as {0}.
	 */
	public static final int ONLINEDROPHANDLER_FAILED_MESSAGE 	 = 49;
	public static final int OFFLINEDROPHANDLER_FAILED_MESSAGE 	 = 50;
	public static final int ONLINEDROPHANDLER_FAILED_MESSAGE2 	 = 51;
	public static final int OFFLINEDROPHANDLER_FAILED_MESSAGE2 	 = 52;
	/**
	 * Index 53 is the failure dialog title and index 54 is the progress title shown while entities
	 * are created from dropped objects.
	 */
	public static final int DROPHANDLER_FAILED_TITLE 	 		 = 53;	
	public static final int DROPHANDLER_PROGRESS_WATCHER_TITLE   = 54;	
	/**
	 * Indices 55 to 57 are all-lowercase stereotype names for the three edge kinds, unlike the
	 * title-case labels elsewhere in this bundle.
	 */
	public static final int STEREOTYPE_EDGE_SESSION_FACADE       = 55;	  
	public static final int STEREOTYPE_EDGE_ENTITY_INHERITANCE   = 56;
	public static final int STEREOTYPE_EDGE_EJB_RELATIONSHIP	 = 57;	
	/**
	 * Indices 58 to 64 are the explorer labels for edges. An M in a constant name becomes "*" in
	 * its text, so EXPLORER_EJB_REL_M_1 (60) reads "*-1 EJB Relationship" and EXPLORER_EJB_REL_1_M
	 * (61) reads "1-* EJB Relationship".
	 */
	public static final int EXPLORER_EJB_REL_EDGE 				 = 58;	
	public static final int EXPLORER_EJB_REL_1_1  				 = 59;
	public static final int EXPLORER_EJB_REL_M_1  				 = 60;
	public static final int EXPLORER_EJB_REL_1_M  				 = 61;
	public static final int EXPLORER_EJB_REL_M_M  				 = 62;
	public static final int EXPLORER_EJB_SESSION_FACADE_EDGE 	 = 63;
	public static final int EXPLORER_EJB_ENTITY_INHERITANCE_EDGE = 64;
	/**
	 * Indices 65 to 67 mirror the inheritance-edge command texts for session facade edges. Index
	 * 66 is again a lowercase fragment taking the two edge ends as {0} and {1}.
	 */
	public static final int SESSION_FACADE_DELETE_CMD            = 65;
	public static final int SESSION_FACADE_DETAILED_CMD          = 66;
	public static final int SESSION_FACADE_REPARENTING_CMD       = 67;


	/**
	 * Returns the shared static array itself rather than a copy, so every lookup through this
	 * bundle sees the same 68 entries.
	 */
	protected Object[] getContents() {
		return contents;
	}

	/**
	 * The array holds 68 entries at positions 0 to 67, and the entry at position n is the text for
	 * the constant whose value is n. Inserting or removing an entry anywhere shifts every later
	 * entry, so that constant would then return its neighbour's text. New entries belong at the
	 * end, with a new constant equal to 68. The trailing comment on each entry repeats its
	 * constant only as a guide, and the compiler does not check it.
	 */
	private static final Object[] contents = new Object[] { "Entity",//ENTITY            = 0;
	"Session Bean",                                                                      //SESSION_BEAN                   = 1;
	"Message Driven Bean",                                                                      //MESSAGE_DRIVEN_BEAN                  = 2;
	"images/ejbEntity.png",                                              //ICON_EJBENTITY                                        = 3;
	"images/ejbMessage.png",    														//ICON_EJBMESSAGE                                        = 4;
	"images/ejbSession.png",																	//ICON_EJBSESSION                                        = 5;
	"images/extends.png",																	//ICON_EXTENDS											   = 6;
	"images/uni11.png",                                                                                                                                                                                                //ICON_UNI11                  = 7;
	"images/uni1M.png",                                                                                                                                                                                                //ICON_UNI1M                  = 8;
	"images/uniM1.png",                                                                                                                                                                                                //ICON_UNIM1                  = 9;
	"images/uniMM.png",                                                                                                                                                                                                //ICON_UNIMM                  = 10;
	"images/Bi11.png",                                                                                                                                                                                                //ICON_BI11                  = 11;
	"images/Bi1M.png",                                                                                                                                                                                                //ICON_BI1M                  = 12;
	"images/BiMM.png",                                                                                                                                                                                                //ICON_BIMM                  = 13;
	"EJB Modeler",                                                                                                   	//EJB_MODELER                  = 14;
	"Deleting Inheritance Edge and Session Facade Edge from diagram is not allowed.",										//EJB_MODELER_DELETE_EDGE      = 15;
	"EJB Components",                                                								//EJB_ADD_TO_DIAGRAM		  = 16;
	"EJB 3.0 Entities", 		//EJB_CREATE_AS			  = 17
	"C&ardinality:",																		//CARDINALITY				  =18		
	"&Directionality:",																		//DIRECTIONALITY			  = 19
	"EJB 3.0 Entities/Beans", 					//EJB_MODELER_DROP_HANDLER_NAME = 20	   
	"EJB Modeler",                                                                  //EJB_MODELER_MESSAGE_DIALOG_HEADER = 21	    
	"Edit Relationship ",                                                      //EDIT_RELATIONSHIP_CONFIRMATION_TITLE = 22    
	"Edit Relationship Error",				                                     //EDIT_RELATIONSHIP_ERR_TITLE	    = 23
	"Source field cannot be null",		               //EDIT_RELATIONSHIP_ERR_MESSAGE1  = 24	    
	"Target Field cannot be null in a BiDirectional Relationship", //EDIT_RELATIONSHIP_ERR_MESSAGE2  = 25
	"This will cause changes to the source files. Are you sure you want to do this?",  //EDIT_RELATIONSHIP_CONFIRMATION_MESSAGE = 26	
	"Entity Relationship Reparenting",			                     					//ENTITY_REL_REPARENTING_CMD			= 27
	"Associate Diagram With Persistence Unit",  							                   //ASSOCIATE_DIAGRAM_PU_DIALOG_TITLE = 28
	"Select a Persistence Unit that will be associated with the diagram",			  //ASSOCIATE_DIAGRAM_PU_DIALOG_DESC = 29
	"Persistence &Unit:",  															   //ASSOCIATE_DIAGRAM_PU_PERSISTENCE_UNIT_LABEL = 30
	"EJB Diagram {0} is now associated with Persistence Unit {1}",					 //ASSOCIATE_DIAGRAM_PU_ASSOCIATED_INFO = 31
	"This diagram is associated with Persistence Unit {0}",  							//ASSOCIATE_DIAGRAM_PU_NOTE = 32
	"EJB Diagram {0} is not associated with any Persistence Unit",					   //ASSOCIATE_DIAGRAM_PU_NOT_ASSOCIATED_INFO = 33
	"Entity does not belong to Persistence Unit {0} which is associated with Diagram {1}",		  //ASSOCIATE_DIAGRAM_PU_ENTITY_ERROR = 34
	"Session Facade is based on Entity that does not belong to Persistence Unit {0} which is associated with Diagram {1}",		  //ASSOCIATE_DIAGRAM_PU_SESSION_FACADE_ERROR = 35
	"Unable to resolve a persistence unit reference",									//ASSOCIATE_DIAGRAM_PU_UNRESOLVED= 36   
	"Entity Inheritance Edge Creation Error",                                //EJB_MODELER_ENTINH_CREATEERR_TITLE 
	"The destination entity is not already in an inheritance hierarchy.  " +  //EJB_MODELER_INHPAN_EXTROOT     
	"A non-root entity participating in an entity inheritance hierarchy must " + 
	"extend, either directly or indirectly, a root entity class",
	"This edge exists already",                                               //EJB_MODELER_INHEDGE_ALREADYEXISTS
	"The Source Entity extends another Entity or Class already.  "+             //EJB_MODELER_INHEDGE_ALREADYEXISTS2
	"Are you sure you want to change it?",
	"Reversing the direction of an Entity Inheritance Edge is not allowed",   //EJB_MODELER_INHEDGE_REV_NOTALLOWED
	"Entity Inheritance Reparenting",			               //ENTINHEDGE_REPARENTING_CMD          
	"Entity Inheritance Edge Delete",					   //ENTINHEDGE_DELETE_CMD               
	"the Entity Inheritance Edge from {0} to {1}",		//ENTINHEDGE_DELETE_DETAILED_CMD      
	"Cannot delete {0} as the subclass Entity is extended by another Entity in the hierarchy",			  //ENTINHEDGE_DELETE_FAILED_MESSAGE
	"Delete Entity Inheritance Edge Failed",			//ENTINHEDGE_DELETE_FAILED_TITLE      
	"Session Facade Edge Exists",					   //SESSION_FACADE_EXISTS_TITLE         
	"Session Facade between this Session bean and Entity bean already exists",	   //SESSION_FACADE_EXISTS_MESSAGE
	"The Persistence Unit associated with this diagram is not mapped to an Online Database Connection.", //ONLINEDROPHANDLER_FAILED_MESSAGE 
	"The Persistence Unit associated with this diagram is not mapped to an Offline Database Connection.", //OFFLINEDROPHANDLER_FAILED_MESSAGE 
	"The persistence unit associated with this diagram is mapped to Database Connection {0}. You cannot drop objects from any other connection.",	// ONLINEDROPHANDLER_FAILED_MESSAGE2
	"The persistence unit associated with this diagram is mapped to Offline Database Connection {0}. You cannot drop objects from any other connection.",	// OFFLINEDROPHANDLER_FAILED_MESSAGE2
	"Dropping Objects failed",					         //DROPHANDLER_FAILED_TITLE 	 		 = 53;	
	"Creating 3.0 Entities",                             //DROPHANDLER_PROGRESS_WATCHER_TITLE   = 54			 
	"session facade",                                       //STEREOTYPE_EDGE_SESSION_FACADE       = 55;	   
	"entity inheritance",                                  //STEREOTYPE_EDGE_ENTITY_INHERITANCE   = 56; 
	"ejb relationship",                                  //STEREOTYPE_EDGE_EJB_RELATIONSHIP	 = 57;     
	"EJB Relationship Edge",                   		 //EXPLORER_EJB_REL_EDGE 	 = 58;
	"1-1 EJB Relationship",                    		 //EXPLORER_EJB_REL_1_1  	 = 59;
	"*-1 EJB Relationship",                    		 //EXPLORER_EJB_REL_M_1  	 = 60;
	"1-* EJB Relationship",                    		 //EXPLORER_EJB_REL_1_M  	 = 61;
	"*-* EJB Relationship",                    		 //EXPLORER_EJB_REL_M_M  	 = 62;
	"Session Facade Edge",                     		 //EXPLORER_EJB_SESSION_FACADE_EDGE 	 = 63;
	"Entity Inheritance Edge",                 		 //EXPLORER_EJB_ENTITY_INHERITANCE_EDGE= 64;
	"Session Facade Edge Delete",					  //SESSION_FACADE_DELETE_CMD            = 65;
	"the Session Facade Edge from {0} to {1}",		//SESSION_FACADE_DETAILED_CMD          = 66;
	"Session Facade Edge Reparenting"									//SESSION_FACADE_REPARENTING_CMD       = 67;
	
};
}
