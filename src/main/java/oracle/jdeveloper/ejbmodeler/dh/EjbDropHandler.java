/*
 * Shared base for EJB sub-drop handlers: it limits them to the EJB technology and asks for no
 * selection change after a drop. Its remaining defaults are inert (null name and description, no
 * interest, a no-op drop, no new tech ids), and subclasses override them.
 */
package oracle.jdeveloper.ejbmodeler.dh;

import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;
import oracle.diagram.framework.dragdrop.handler.SelectionPreference;
import oracle.diagram.framework.dragdrop.handler.SubDropHandler;
import oracle.ide.Context;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.modeler.config.ModelerConfig;

public abstract class EjbDropHandler implements SubDropHandler {

    public EjbDropHandler(ModelerConfig modelerComponent) {
        super();
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public boolean interested(Object object) {
        return false;
    }

    /**
     * Looks up the "EJB" tech id from the registry on every call and returns it as the only
     * filter.
     */
    @Override
    public TechId[] getFilterTechIds() {
        TechnologyRegistry techRegistry = TechnologyRegistry.getInstance();
        TechId techId = techRegistry.getTechId("EJB");
        
        return new TechId[]{techId};
    }

    @Override
    public SelectionPreference getSelectionPreference(Context context) {
        return SelectionPreference.NONE;
    }

    @Override
    public void dropObjects(DiagramDropTargetDropEvent ddtde, Object[] object) throws Exception {
    }

    @Override
    public TechId[] getNewTechIds() {
        return new TechId[0];
    }
}
