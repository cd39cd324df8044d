/*
 * Pairs a bean's object id with its node type for EjbElementReferenceCreator. When no type is
 * given, the type is derived from the id through EjbModelerUtils.
 */
package oracle.jdeveloper.ejbmodeler.id;

import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;

public class EjbEngineWrapper {

    private String _object;
    private String _context;

    public EjbEngineWrapper(String obj) {
        String context = EjbModelerUtils.getEjbTypeFromEjbId(obj);
        init(obj, context);
    }

    public EjbEngineWrapper(String obj, String context) {
        init(obj, context);
    }

    /**
     * Stores both values, then rejects a null id or type with IllegalArgumentException.
     */
    private void init(String obj, String context) {
        _object = obj;
        _context = context;

        if (_object == null || _context == null)
            throw new IllegalArgumentException("Null information passed to EjbEngineWrapper");
    }

    public String getObject() {
        return _object;
    }

    public String getContext() {
        return _context;
    }

}
