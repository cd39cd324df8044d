/*
 * Pairs a from/to pair of names with an edge type, SessionFacadeEdge by default, for
 * EjbElementReferenceCreator.
 */
package oracle.jdeveloper.ejbmodeler.id;

public class EjbSessionFacadeWrapper {

    private String [] _facade = new String[2];
    private String _context;

    public EjbSessionFacadeWrapper(String obj[]) {
        init(obj, getDefaultType());
    }

    public EjbSessionFacadeWrapper(String obj[], String context) {
        init(obj, context);
    }

    /**
     * Stores the caller's array itself and throws IllegalArgumentException if it or the type is
     * null.
     */
    private void init(String obj[], String context) {
        _facade = obj;
        _context = context;

        if (_facade == null || _context == null)
            throw new IllegalArgumentException("Null information passed to EjbSessionFacadeWrapper");
    }

    /**
     * Returns a copy, so callers cannot alter the stored pair.
     */
    public String [] getObject() {
        return _facade.clone();
    }

    public String getContext() {
        return _context;
    }

    public final static String getDefaultType() {
        return EjbModelerIdConstants.SESSIONFACADE_EDGE;
    }

}
