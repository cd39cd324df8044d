/*
 * Builds EjbElementReference objects either by parsing a modeler id string or from one of four
 * wrapper types, encoding the wrapped object as the object id. Relationship ids join the
 * Ejb3RelInfo fields with EDGE_SEP in the order EjbElementReference.get reads them back.
 * Inheritance and facade ids are just the from and to names joined the same way.
 */
package oracle.jdeveloper.ejbmodeler.id;

import oracle.jdeveloper.ejb.Ejb3RelInfo;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceCreator;

public class EjbElementReferenceCreator implements ElementReferenceCreator {

    public EjbElementReferenceCreator() {
    }

    /**
     * Only IllegalArgumentException, which the constructor throws for a wrong part count, becomes
     * null; other exceptions propagate.
     */
    public ElementReference createFromId(String id) {
        try {
            return new EjbElementReference(id);
        } catch (IllegalArgumentException e) {
            return null; // Not a valid ejb modeler id
        }
    }

    /**
     * Engine wrappers already hold a plain string id; the other wrappers are encoded first. Any
     * other object gives null.
     */
    public ElementReference createFromElement(Object element) {
        if (element instanceof EjbEngineWrapper) {
            EjbEngineWrapper wrapper = (EjbEngineWrapper)element;
            return new EjbElementReference(wrapper.getObject(), wrapper.getContext());
        } else
            if (element instanceof EjbRelWrapper) {
                EjbRelWrapper wrapper = (EjbRelWrapper)element;
                return new EjbElementReference(createRelationshipId(wrapper.getObject()), wrapper.getContext());
            } else
                if (element instanceof EjbInheritWrapper) {
                    EjbInheritWrapper wrapper = (EjbInheritWrapper)element;
                    return new EjbElementReference(createEntityInheritanceId(wrapper.getObject()), wrapper.getContext());
                } else
                    if (element instanceof EjbSessionFacadeWrapper) {
                        EjbSessionFacadeWrapper wrapper = (EjbSessionFacadeWrapper)element;
                        return new EjbElementReference(createSessionFacadeEdgeId(wrapper.getObject()), wrapper.getContext());
                    }
        return null;
    }

    /**
     * Example: relType OneToMany from class A with engine id a, field items of type List with
     * modifiers 2, to class B with engine id b gives OneToMany@A@a@items@List@2@B@b. StringBuffer
     * writes a null value as the text null. The three that-end field parts are added only when
     * that field is set.
     */
    private String createRelationshipId(Ejb3RelInfo obj) {

        StringBuffer sb = new StringBuffer();
        sb.append(obj.relType);
        sb.append(EjbModelerIdConstants.EDGE_SEP);
        sb.append(obj.thisEndBeanClass);
        sb.append(EjbModelerIdConstants.EDGE_SEP);
        sb.append(obj.thisEndBeanEngineId);
        sb.append(EjbModelerIdConstants.EDGE_SEP);
        sb.append(obj.thisEndFieldInfo.name);
        sb.append(EjbModelerIdConstants.EDGE_SEP);
        sb.append(obj.thisEndFieldInfo.type);
        sb.append(EjbModelerIdConstants.EDGE_SEP);
        sb.append(obj.thisEndFieldInfo.modifiers);   
        sb.append(EjbModelerIdConstants.EDGE_SEP);
        sb.append(obj.thatEndBeanClass);
        sb.append(EjbModelerIdConstants.EDGE_SEP);
        sb.append(obj.thatEndBeanEngineId);
        if (obj.thatEndFieldInfo != null) {
          sb.append(EjbModelerIdConstants.EDGE_SEP);
          sb.append(obj.thatEndFieldInfo.name);
          sb.append(EjbModelerIdConstants.EDGE_SEP);
          sb.append(obj.thatEndFieldInfo.type);
          sb.append(EjbModelerIdConstants.EDGE_SEP);
          sb.append(obj.thatEndFieldInfo.modifiers);
        }
        return sb.toString();
    }

    /**
     * Example: from Child and to Parent give Child@Parent.
     */
    private String createEntityInheritanceId(String[] obj) {
        StringBuffer sb = new StringBuffer();
        sb.append(obj[EjbModelerIdConstants.FROM]);
        sb.append(EjbModelerIdConstants.EDGE_SEP);
        sb.append(obj[EjbModelerIdConstants.TO]);
        return sb.toString();
    }

    private String createSessionFacadeEdgeId(String[] obj) {
        StringBuffer sb = new StringBuffer();
        sb.append(obj[EjbModelerIdConstants.FROM]);
        sb.append(EjbModelerIdConstants.EDGE_SEP);
        sb.append(obj[EjbModelerIdConstants.TO]);
        return sb.toString();
    }

}
