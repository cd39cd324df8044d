/*
 * Supplies the tree shown when browsing for EJB selectable types, built from the project found in
 * the browse context.
 */
package oracle.jdeveloper.ejbmodeler.explorer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

import javax.swing.tree.TreeModel;

import oracle.bm.browse.SelectableTypeRecognizer;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.util.Flavors;
import oracle.jdeveloper.ejbmodeler.id.EjbElementReferenceCreator;

public class EjbSelectableTypeRecognizer implements SelectableTypeRecognizer {
    private EjbElementReferenceCreator _creator;
    
    public EjbSelectableTypeRecognizer(EjbElementReferenceCreator creator) {
        _creator = creator;
    }
    
    /**
     * Reads the IDE context from the transferable, printing and ignoring retrieval errors. Returns
     * an EjbTreeModel for the project as soon as any selectable type is a String starting with
     * "EJB:", and null when there is no context, no project or no such type.
     */
    public TreeModel createTreeModel(Transferable browseContext, Object[] selectableTypes, DataFlavor[] flavors){
        Context context = null;
        if(browseContext.isDataFlavorSupported(Flavors.CONTEXT_FLAVOR)){
            try {
                context = (Context) browseContext.getTransferData(Flavors.CONTEXT_FLAVOR);
            } catch (UnsupportedFlavorException e) {
                e.printStackTrace();
            }catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(context != null){
            Project project = context.getProject();
            if(project != null){
                for(Object obj : selectableTypes){
                    if(obj instanceof String && ((String)obj).startsWith("EJB:")){
                        return new EjbTreeModel(context.getProject(),_creator);
                    }
                }
            }
        }
        
        return null;
    }
}
