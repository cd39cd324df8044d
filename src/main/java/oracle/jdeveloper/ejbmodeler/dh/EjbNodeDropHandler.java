/*
 * Handles drops of EJB Java source nodes onto an EJB diagram. dropObjects walks the dropped nodes
 * and keeps those found in the diagram's IDE context. It asks createNodeOnDiagram whether each one
 * may be placed, then adds a diagram node for its EJB engine at the drop point.
 * createNodeOnDiagram may first run the dialog that associates a persistence unit with the
 * diagram, and then decides by the engine's numeric EJB type. The writable check runs at most once
 * per drop, just before the first node is added.
 */
package oracle.jdeveloper.ejbmodeler.dh;

import ilog.views.IlvGrapher;
import ilog.views.IlvPoint;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.core.context.IdeContextPlugin;
import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;
import oracle.diagram.framework.editor.IdeDiagramEditor;
import oracle.diagram.framework.readonly.ReadOnlyUtil;
import oracle.ide.Ide;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.Project;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleContainer;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.PersistenceProviderWrapper;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.jdeveloper.ejbmodeler.panels.AssociatePuWithDiagramPanel;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;

public class EjbNodeDropHandler extends EjbDropHandler {

    public EjbNodeDropHandler(ModelerConfig modelerComponent) {
        super(modelerComponent);
    }

    public String getName() {
        return EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_DROP_HANDLER_NAME);
    }

    public void dropObjects(DiagramDropTargetDropEvent dtde, Object[] nodes) throws Exception {
        IlvGrapher grapher = (IlvGrapher)dtde.getView().getManager();

        DiagramContext diagramContext = dtde.getDiagramContext();

        ModelerContext context = ModelerContext.getContext(diagramContext);
        ElementReferenceFactory erf = context.getExtension(ElementReferenceFactory.class);
        // The project comes from the last active navigator rather than the diagram editor, so the
        // module engine used for lookups depends on which navigator was last used.
        Project nodeProject = Ide.getLastActiveNavigator().getContext().getProject();
        EjbModuleEngine ejbModuleEngine = EjbAppManager.getEjbModuleEngine(nodeProject);
        
        // lazy checking read-only status
        boolean checkedWritable = false;

        for (int i = 0; i < nodes.length; i++) {
            JavaSourceNode node = (JavaSourceNode)nodes[i];

            // Null nodes, and nodes not found in the diagram's IDE context, are skipped without
            // any message.
            if (node != null &&
                EditorUtil.findNodeInContext(node, context.getIdeContext()) != null) {
                // createNodeOnDiagram may show dialogs; a node is added only when it returns true
                // and the module engine also has an engine for the node.
                if(createNodeOnDiagram(diagramContext, (IdeDiagramEditor)
                    ((IdeContextPlugin)diagramContext.getPlugin(IdeContextPlugin.class)).
                    getContext().getView(), node)) {
                    IlvPoint location = dtde.getLocation(new IlvPoint());
                    EjbEngine ejbengine = ejbModuleEngine.getEjbEngine(node);
                    if(ejbengine != null) {
                        // The writable check is deferred until a node is about to be added and
                        // runs only once, so a refusal returns before any node has been added.
                        if (!checkedWritable) {
                          // check that dropping is allowed
                          if (!ReadOnlyUtil.checkWritableDrop(diagramContext,
                              null,
                              dtde.getTransferable())) {
                            return;
                          }
                          checkedWritable = true;
                        }
                        // Each node gets its own addNodes call at the same drop location, with an
                        // element reference wrapping the engine's EJB id.
                        context.getExtension(ModelerGraphicBridge.class).addNodes(grapher,
                                                                                                      location,
                                                                                                      new ElementReference[] {
                                                                                                      erf.createFromElement(new EjbEngineWrapper(ejbengine.getEjbId()))});
                    }
                }
            }
        }
    }

    /**
     * Accepts only Java source nodes that EjbModelerUtils classifies as EJB sources.
     */
    public boolean interested(Object object) {
        return object instanceof JavaSourceNode && 
            EjbModelerUtils.isEJBJavaSourceNode((JavaSourceNode)object);
    }

    /**
     * Resolves the node's EJB 3.0 engine through the editor's project and returns whether it may
     * be placed. This can show the persistence-unit dialog or an error dialog along the way.
     */
    private boolean createNodeOnDiagram(DiagramContext diagramContext, Editor editor, Object node) {
        
        Project project = editor.getContext().getProject();
        
        // The diagram's short label is used only in the error message for a unit that lacks the
        // entity.
        String diagramName = editor.getContext().getNode().getShortLabel();
        
        EjbModuleContainer emc = EjbAppManager.getEjbModuleContainer(project);
        
        EjbEngine engine = emc.getEjbModuleEngine().getEjb30Engine((JavaSourceNode)node);
        
        int ejbType =  engine.getEjbType();
        
        // Type 4 is accepted straight away, without any persistence-unit dialog or check.
        if (ejbType == 4) {
            return true;
        }
        
        // When EjbModelerUtils reports that the association dialog is needed, it runs here, and
        // cancelling it refuses the node.
        if(EjbModelerUtils.invokeAssociatePuWithDiagramDialog(editor)){
            AssociatePuWithDiagramPanel panel = new AssociatePuWithDiagramPanel(diagramContext, editor);
            boolean ret = panel.invoke();
            if(!ret) return false;      //on cancel don't create node
        }
        
        // If here it should be that user hit OK button or diagram already have PUs.
        if (ejbType == 2) {
              // Check that persistence unit contains the entity, and end here if not.
              PersistenceProviderWrapper wrapper = EjbModelerUtils.getPersistenceProviderWrapper(editor);

              // No persistence unit associated with the diagram
              if (wrapper == null) {
                  // For type 2, a diagram with no resolvable unit only logs a message and refuses
                  // the node.
                  EjbModelerUtils.logMessage(EjbModelerArb.getString(EjbModelerArb.ASSOCIATE_DIAGRAM_PU_UNRESOLVED));
                  return false;
              }

              // The bean must belong to the diagram's unit; otherwise an error dialog names the
              // unit and the diagram, and the node is refused.
              if (!EjbModelerUtils.puContaintsEntity(wrapper, engine.getBean())) {
                  MessageDialog.error(null,
                                      EjbModelerArb.format(EjbModelerArb.ASSOCIATE_DIAGRAM_PU_ENTITY_ERROR, wrapper.getName(),
                                                           diagramName),
                                      EjbModelerArb.getString(EjbModelerArb.EJB_MODELER), null);
                  return false;
              }else{
                  return true;
              }
        } else if ( ejbType == 1) {
              // Type 1 is cast to SessionEngine, and the result is whatever creating the session
              // node through EjbModelerUtils returns; every other type is refused.
              SessionEngine sEngine = (SessionEngine)engine;
            
              if(EjbModelerUtils.createSessionNodeOnDiagram(editor, sEngine)){
                  return true;
              }else{
                  return false;
              }
        } else {
            // We are dropping something else
            return false;
        }
    }
    
}
