/*
 * Pairs an Ejb3RelInfo with its relationship edge type. When no type is given, it works the type
 * out from the relationship kind and whether the relationship is bidirectional.
 */
package oracle.jdeveloper.ejbmodeler.id;

import oracle.jdeveloper.ejb.Ejb3RelInfo;

public class EjbRelWrapper {

    private Ejb3RelInfo _object;
    private String _context;

    public EjbRelWrapper(Ejb3RelInfo obj) {
        // A relType that matches no kind gives a null type, so this constructor then throws
        // IllegalArgumentException.
        init(obj, getDefaultType(obj));
    }

    public EjbRelWrapper(Ejb3RelInfo obj, String context) {
        init(obj, context);
    }

    private void init(Ejb3RelInfo obj, String context) {
        _object = obj;
        _context = context;

        if (_object == null || _context == null)
            throw new IllegalArgumentException("Null information passed to EjbRelWrapper");
    }

    public Ejb3RelInfo getObject() {
        return _object;
    }

    public String getContext() {
        return _context;
    }

    /**
     * Checks the relType text for each kind in a fixed order and returns on the first one it
     * contains; a field set on the far end selects the Bidi variant. Example: relType ManyToOne
     * with no far-end field gives ManyToOneRelationshipEdge, and with one gives
     * ManyToOneBidiRelationshipEdge. It reads only its argument, so it works from the constructor
     * before the fields are set.
     */
    public final String getDefaultType(Ejb3RelInfo object) {
        String relType = object.relType;

        if (relType == null)
            return null;

        if (relType.contains("OneToOne")) {
            if (object.thatEndFieldInfo == null)
                return EjbModelerIdConstants.ONETOONE_RELATIONSHIP_EDGE;  // Unidi only
            else
                return EjbModelerIdConstants.ONETOONEBIDI_RELATIONSHIP_EDGE;  // Bidi
        }

        if (relType.contains("OneToMany")) {
            if (object.thatEndFieldInfo == null)
                return EjbModelerIdConstants.ONETOMANY_RELATIONSHIP_EDGE;  // Unidi only
            else
                return EjbModelerIdConstants.ONETOMANYBIDI_RELATIONSHIP_EDGE;  // Bidi
        }

        if (relType.contains("ManyToOne")) {
            if (object.thatEndFieldInfo == null)
                return EjbModelerIdConstants.MANYTOONE_RELATIONSHIP_EDGE;  // Unidi only
            else
                return EjbModelerIdConstants.MANYTOONEBIDI_RELATIONSHIP_EDGE;  // Bidi
        }

        if (relType.contains("ManyToMany")) {
            if (object.thatEndFieldInfo == null)
                return EjbModelerIdConstants.MANYTOMANY_RELATIONSHIP_EDGE;  // Unidi only
            else
                return EjbModelerIdConstants.MANYTOMANYBIDI_RELATIONSHIP_EDGE;  // Bidi
        }

        return null;
    }

}
