/*
 * Pairs a from/to pair of entity names with an edge type, EntityInheritanceEdge by default, for
 * EjbElementReferenceCreator.
 */
package oracle.jdeveloper.ejbmodeler.id;

public class EjbInheritWrapper {

    /**
     * Replaced by the array passed to init; the wrapper keeps the caller's array itself.
     */
    private String [] _inheritance = new String[2];
    private String _context;

    public EjbInheritWrapper(String obj[]) {
        init(obj, getDefaultType());
    }

    public EjbInheritWrapper(String obj[], String context) {
        init(obj, context);
    }

    private void init(String obj[], String context) {
        _inheritance = obj;
        _context = context;

        if (_inheritance == null || _context == null)
            throw new IllegalArgumentException("Null information passed to EjbInheritWrapper");
    }

    /**
     * Returns a copy so callers cannot change the stored array.
     */
    public String [] getObject() {
        return _inheritance.clone();
    }

    public String getContext() {
        return _context;
    }

    public final static String getDefaultType() {
        return EjbModelerIdConstants.ENTITYINHERITANCE_EDGE;
    }

}
