/*
 * Holds the fixed strings that make up EJB modeler ids and the names of the node and edge types
 * they refer to. A full id is DOMAIN_COLON, a type name, ID_SEP and the object id, so an entity
 * reference looks like EJB:EntityEJB~Dept. Edge object ids are themselves several parts joined by
 * EDGE_SEP.
 */
package oracle.jdeveloper.ejbmodeler.id;

public interface EjbModelerIdConstants {
    public static final String      DOMAIN = "EJB";

    public static final String      DOMAIN_COLON = DOMAIN+":";

    public static final String      ID_SEP = "~";

    public static final String      EDGE_SEP = "@";

    /**
     * Indexes of the from and to names in the two-element arrays used for inheritance and session
     * facade edges.
     */
    public static final int         FROM = 0;

    public static final int         TO = 1;

    // All node types
    public static final String      ENTITY_NODE = "EntityEJB";

    public static final String      SESSIONBEAN_NODE = "SessionBeanEJB";

    public static final String      MDBEAN_NODE = "MessageDrivenBeanEJB";

    // All edge types
    public static final String      RELATIONSHIP_EDGE = "RelationshipEdge";

    public static final String      ONETOONE_RELATIONSHIP_EDGE = "OneToOneRelationshipEdge";

    public static final String      ONETOMANY_RELATIONSHIP_EDGE = "OneToManyRelationshipEdge";

    public static final String      MANYTOONE_RELATIONSHIP_EDGE = "ManyToOneRelationshipEdge";

    public static final String      MANYTOMANY_RELATIONSHIP_EDGE = "ManyToManyRelationshipEdge";

    /**
     * The Bidi variants mark relationships with a field on both ends, as chosen by EjbRelWrapper.
     */
    public static final String      ONETOONEBIDI_RELATIONSHIP_EDGE = "OneToOneBidiRelationshipEdge";

    public static final String      ONETOMANYBIDI_RELATIONSHIP_EDGE = "OneToManyBidiRelationshipEdge";

    public static final String      MANYTOONEBIDI_RELATIONSHIP_EDGE = "ManyToOneBidiRelationshipEdge";

    public static final String      MANYTOMANYBIDI_RELATIONSHIP_EDGE = "ManyToManyBidiRelationshipEdge";

    public static final String      ENTITYINHERITANCE_EDGE = "EntityInheritanceEdge";

    public static final String      SESSIONFACADE_EDGE = "SessionFacadeEdge";

    public static final String      CLASS_NODE = "JIDC";

}
