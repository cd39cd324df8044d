/*
 * Builds HTML image-map areas for an EJB node graphic, so a generated Javadoc diagram image links
 * to the bean's page and to anchors for its listed members. getImageMapEntry takes a page name
 * from the element reference id and emits one area for the whole node. It then walks each list
 * shape's single-column members: method labels become anchors with their parameter types, and
 * field labels become plain-name anchors. Every area is inserted at the front of the buffer, so
 * member areas come before the node area in the result.
 */
package oracle.jdeveloper.ejbmodeler.config.javadoc;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvRect;
import ilog.views.IlvTransformer;

import java.util.List;

import oracle.diagram.framework.manager.ManagerUtil;
import oracle.diagram.javadoc.GenerationContext;
import oracle.jdeveloper.ejbmodeler.id.EjbElementReference;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.AbstractJavaDocImageMapProvider;
import oracle.modeler.shape.graphic.ListShape;
import oracle.modeler.shape.graphic.ListShapeMemberFactory;
import oracle.modeler.shape.graphic.ListShapeOwner;

public class EJBNodeJavaDocImageMapProvider extends AbstractJavaDocImageMapProvider {
    public EJBNodeJavaDocImageMapProvider(ModelerConfig config) {
        super(config);
    }

    /**
     * Always null here; every area this class emits is built in getImageMapEntry.
     */
    protected String getHref(GenerationContext context, IlvGraphic graphic) {
        return null;
    }

    public String getImageMapEntry(GenerationContext context, IlvManager rootManager,
                                   double offsetX, double offsetY, IlvGraphic graphic) {
        // Only graphics backed by an EjbElementReference produce areas; any other reference, or
        // none, gives a null result.
        ElementReference ref = ElementReferenceManager.getElementReference(graphic);
        if(ref instanceof EjbElementReference) {
            StringBuffer mapString = new StringBuffer();
            EjbElementReference ejbRef = (EjbElementReference) ref;
            String id = ejbRef.getId();

            // The page name is the text between the last '/' and the last '.' of the id, e.g.
            // "a/b/Foo.java" gives "Foo" and the page "Foo.html"; if either character is absent,
            // no area is made at all.
            int start = id.lastIndexOf("/");
            int end = id.lastIndexOf(".");

            if( start == -1 || end == -1 ) return null;

            String htmlFileName = id.substring(start + 1, end);

            // Converts from the graphic's own manager into the top manager, so the node and member
            // rectangles share the coordinate space of the whole diagram; the offsets are passed
            // on to buildAreaTag with each rectangle.
            IlvTransformer transformer =
                ManagerUtil.getConversionTransformer(ManagerUtil.getTopManager(graphic),
                ManagerUtil.getManager(graphic));
            IlvRect rect = graphic.boundingBox(transformer);
            String href = buildAreaTag(htmlFileName + ".html", rect, offsetX, offsetY);
            // In an HTML map the first area that matches a point wins, so inserting each later
            // member area at index 0 lets the smaller member areas take clicks ahead of the
            // enclosing node area.
            mapString.insert(0,href);

            // The cast requires every EJB-referenced graphic here to be a ListShapeOwner; any
            // other graphic type throws ClassCastException.
            ListShapeOwner parent = (ListShapeOwner) graphic;
            List<ListShape> listShapes = parent.getListShapes();

            for(ListShape listshape: listShapes) {
                List<IlvGraphic> listShapeMembers = listshape.getMembers();
                for(IlvGraphic listShapeMember : listShapeMembers) {
                    // Only single-column members have a label parsed; other member kinds get no
                    // area.
                    if(listShapeMember instanceof ListShapeMemberFactory.SingleColumnListShapeMember) {
                        ListShapeMemberFactory.SingleColumnListShapeMember mem = (ListShapeMemberFactory.SingleColumnListShapeMember)listShapeMember;
                        String label = mem.getLabel();
                        IlvRect memberRect = mem.boundingBox(transformer);
                        // A label ending in ')' is read as a method, e.g. "public void
                        // onMessage(Message msg)" gives methodName "onMessage", sig "Message msg"
                        // and the anchor "onMessage(javax.jms.Message)".
                        if(label.endsWith(")")) {
                            String anchorText = "";

                            int index = label.indexOf("(");
                            String sig= label.substring(index + 1, label.length() - 1).trim();

                            String name = label.substring(0, index);
                            int spaceIndex = name.lastIndexOf(' ');
                            String methodName = name.substring(spaceIndex + 1);
                            String argList = "(";

                            // An empty parameter list splits to a single empty string, which takes
                            // the one-token branch and yields "()".
                            String[] arguments = sig.split(",");
                            for(int i = 0; i < arguments.length; i++) {
                                String[] pair = arguments[i].trim().split(" ");
                                String type = pair[0];
                                // A lone token is used as the type exactly as written. With two or
                                // more tokens the first is the type, and only Message, String and
                                // Integer are expanded to qualified names; any other type stays as
                                // shown.
                                if(pair.length == 1) {
                                    argList += pair[0];

                                    if(i == arguments.length -1 ) {
                                        argList += ")";
                                    } else {
                                        argList += ", ";
                                    }
                                } else {
                                    if("Message".equals(type)) {
                                        type = "javax.jms.Message";
                                    } else if("String".equals(type)) {
                                        type = "java.lang.String";
                                    } else if("Integer".equals(type)) {
                                        type = "java.lang.Integer";
                                    }

                                    if(i != arguments.length -1 ) {
                                        argList += type + ", ";
                                    } else {
                                        argList += type + ")";
                                    }
                                }
                            }

                            anchorText = methodName + argList;

                            String childHref = buildAreaTag(htmlFileName + ".html" + "#" + anchorText, memberRect, offsetX, offsetY);
                            mapString.insert(0,childHref);
                        } else if(label.endsWith("]")) {
                            String anchorText = "";

                            String[] parts = label.split(":");
                            anchorText = parts[0];

                            String childHref = buildAreaTag(htmlFileName + ".html" + "#" + anchorText, memberRect, offsetX, offsetY);
                            mapString.insert(0,childHref);
                        }
                    }
                }
            }
            // With no qualifying members this is just the node's own area.
            return mapString.toString();
        }
        return null;
    }
}
