/*
 * Swing tree model for browsing EJBs, rooted at an EjbTypeNode built from the given project and
 * reference creator.
 */
package oracle.jdeveloper.ejbmodeler.explorer;

import javax.swing.tree.DefaultTreeModel;

import oracle.ide.model.Project;
import oracle.jdeveloper.ejbmodeler.id.EjbElementReferenceCreator;

public class EjbTreeModel extends DefaultTreeModel {
    public EjbTreeModel(Project proj, EjbElementReferenceCreator creator) {
        super(new EjbTypeNode(proj,creator));
    }
}
