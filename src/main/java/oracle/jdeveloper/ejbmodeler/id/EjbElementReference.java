/*
 * Turns an EJB modeler reference string into a live model object and back. A reference is a
 * context naming a node or edge type, plus an object id. get looks the object up through the
 * project's EJB module engine. Bean nodes give their engine, relationship edges are rebuilt as
 * Ejb3RelInfo, and inheritance and session facade edges give two-element from/to arrays; any other
 * context gives null.
 */
package oracle.jdeveloper.ejbmodeler.id;

import java.util.StringTokenizer;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.ejb.Ejb3RelInfo;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbFieldInfo;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.engine.FieldInfo;
import oracle.modeler.ref.ElementReference;

public class EjbElementReference implements ElementReference {

    /**
     * For edges this holds several parts joined by EDGE_SEP.
     */
    private String _ejbObjectId;
    private String _context;

    /**
     * Skips the first four characters and splits the rest on "~", which must yield exactly two
     * parts: "EJB:EntityEJB~Dept" gives context "EntityEJB" and object id "Dept". "EJB:EntityEJB~"
     * is rejected because split drops the trailing empty part.
     */
    public EjbElementReference(String ejbModelerId) {
        String[] items = ejbModelerId.substring("EJB:".length()).split("~");
        if (items.length != 2) {
            throw new IllegalArgumentException("Invalid modeler ID: " + ejbModelerId);
        }
        this._context = items[0];
        this._ejbObjectId = items[1];
    }

    public EjbElementReference(String ejbObjectId, String context) {
        this._ejbObjectId = ejbObjectId;
        this._context = context;
    }

    public Object get(Context context) {
        Project project = context.getProject();
        EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(project);
        if (this._context.compareTo(EjbModelerIdConstants.ENTITY_NODE) == 0 || this._context.compareTo(EjbModelerIdConstants.SESSIONBEAN_NODE) == 0 ||
            this._context.compareTo(EjbModelerIdConstants.MDBEAN_NODE) == 0) {
            // Whatever the engine lookup returns, null included, is passed back.
            return eme.getEjbEngineById(this._ejbObjectId);
        } else if (this._context.compareTo(EjbModelerIdConstants.ONETOONE_RELATIONSHIP_EDGE) == 0 ||
                 this._context.compareTo(EjbModelerIdConstants.ONETOMANY_RELATIONSHIP_EDGE) == 0 ||
                 this._context.compareTo(EjbModelerIdConstants.MANYTOONE_RELATIONSHIP_EDGE) == 0 ||
                 this._context.compareTo(EjbModelerIdConstants.MANYTOMANY_RELATIONSHIP_EDGE) == 0 ||
                 this._context.compareTo(EjbModelerIdConstants.ONETOONEBIDI_RELATIONSHIP_EDGE) == 0 ||
                 this._context.compareTo(EjbModelerIdConstants.MANYTOONEBIDI_RELATIONSHIP_EDGE) == 0 ||
                 this._context.compareTo(EjbModelerIdConstants.MANYTOMANYBIDI_RELATIONSHIP_EDGE) == 0) {
            // Tokens are read in the order createRelationshipId writes them. Too few tokens make
            // nextToken throw NoSuchElementException, and a non-numeric modifiers token makes
            // parseInt throw NumberFormatException.
            StringTokenizer st = new StringTokenizer(this._ejbObjectId, EjbModelerIdConstants.EDGE_SEP);
            Ejb3RelInfo obj = new Ejb3RelInfo();
            obj.relType = st.nextToken();
            obj.thisEndBeanClass = st.nextToken();
            obj.thisEndBeanEngineId = st.nextToken();
            EjbEngine thisEngine = eme.getEjbEngineById(obj.thisEndBeanEngineId);
            // Returns before parsing the rest when the owning bean no longer exists.
            if (thisEngine == null) return null;
            
            String fieldName = st.nextToken();
            String fieldType = st.nextToken();
            int fieldModifiers = Integer.parseInt(st.nextToken());
            FieldInfo fi = new FieldInfo(fieldType, fieldName, fieldModifiers);
            obj.thisEndFieldInfo = new EjbFieldInfo(fi);

            obj.thatEndBeanClass = st.nextToken();
            obj.thatEndBeanEngineId = st.nextToken();
            if (obj.thatEndBeanEngineId == null || eme.getEjbEngineById(obj.thatEndBeanEngineId) == null)
               return null;
            
            // Exactly eight tokens are accepted; more make the reference resolve to null.
            if (st.hasMoreTokens())
                return null;
            
            /* Fill in the other end from a matching relationship held by the target bean. */
            populateThatEndIfOwningSide(context, obj);
            return obj;
        } else if (this._context.compareTo(EjbModelerIdConstants.ENTITYINHERITANCE_EDGE) == 0) {

            // The first two tokens become from and to, at indexes FROM and TO, and any further
            // tokens are ignored. Session facade ids below use the same layout.
            StringTokenizer st = new StringTokenizer(this._ejbObjectId, EjbModelerIdConstants.EDGE_SEP);
            String obj[] = new String[2];
            if (st.countTokens() < 2) {
                throw new IllegalArgumentException("Invalid Entity Inheritance ID: " + this._ejbObjectId);
            } else {
                obj[EjbModelerIdConstants.FROM] = st.nextToken();
                obj[EjbModelerIdConstants.TO] = st.nextToken();
            }
            return obj;
        } else if (this._context.compareTo(EjbModelerIdConstants.SESSIONFACADE_EDGE) == 0) {
            StringTokenizer st = new StringTokenizer(this._ejbObjectId, EjbModelerIdConstants.EDGE_SEP);
            String obj[] = new String[2];
            if (st.countTokens() < 2) {
                throw new IllegalArgumentException("Invalid Session Facade ID: " + this._ejbObjectId);
            } else {
                obj[EjbModelerIdConstants.FROM] = st.nextToken();
                obj[EjbModelerIdConstants.TO] = st.nextToken();
            }
            return obj;

        } else {
            return null;
        }
    }

    public Object getType() {
        return this._context;
    }

    public String getId() {
        return createEjbModelerID();
    }

    /**
     * Inverse of the string constructor: context "EntityEJB" and id "Dept" give
     * "EJB:EntityEJB~Dept". A null object id is left out, so the string ends with the separator.
     */
    public String createEjbModelerID() {

        StringBuffer buffer = new StringBuffer();
        buffer.append(EjbModelerIdConstants.DOMAIN_COLON);
        buffer.append(this._context);
        buffer.append(EjbModelerIdConstants.ID_SEP);
        if (this._ejbObjectId != null) {
            buffer.append(this._ejbObjectId);
        }

        return buffer.toString();
    }

    /**
     * Equal when both context and object id match; hashCode adds the two hashes so equal
     * references hash alike.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof EjbElementReference) {
            EjbElementReference e = (EjbElementReference)o;
            return this._ejbObjectId.equals(e._ejbObjectId) && this._context.equals(e._context);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return this._ejbObjectId.hashCode() + this._context.hashCode();
    }

    /**
     * Looks through the target bean's relationships for the mirror of obj: one owned by the target
     * bean, pointing back at obj's bean, with a far-end field named like obj's near-end field. The
     * first match supplies obj's that-end class, engine id and field; with no match, obj keeps its
     * parsed values. get has already checked that the target engine exists.
     */
    private void populateThatEndIfOwningSide(Context context, Ejb3RelInfo obj) {
        Project project = context.getProject();
        EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(project);
        EntityEngine dstEntityEngine = eme.getEjbEngineById(obj.thatEndBeanEngineId).getEntityEngine();
        Ejb3RelInfo[] ejb3RelInfo = dstEntityEngine.getEjb3Relationships();
        int len = ejb3RelInfo == null ? 0: ejb3RelInfo.length;
        for (int i = 0; i < len; i++) {
            // The null checks keep equals from running on a missing id or field; a null
            // relationship array counts as empty.
            if (ejb3RelInfo[i].thatEndFieldInfo != null && ejb3RelInfo[i].thisEndBeanEngineId != null  && ejb3RelInfo[i].thatEndBeanEngineId != null &&
                ejb3RelInfo[i].thisEndBeanEngineId.equals(obj.thatEndBeanEngineId)  &&
                ejb3RelInfo[i].thatEndBeanEngineId.equals(obj.thisEndBeanEngineId)  &&
                ejb3RelInfo[i].thatEndFieldInfo.name.equals(obj.thisEndFieldInfo.name)) {
                obj.thatEndBeanClass = ejb3RelInfo[i].thisEndBeanClass;
                obj.thatEndBeanEngineId = ejb3RelInfo[i].thisEndBeanEngineId;
                obj.thatEndFieldInfo = ejb3RelInfo[i].thisEndFieldInfo;
                break;
            }
        }    
    }

}
