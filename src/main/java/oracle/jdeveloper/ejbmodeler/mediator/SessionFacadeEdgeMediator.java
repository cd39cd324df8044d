/*
 * Supplies the stereotype, the name and the change handling for facade edges that join a session
 * bean to an entity bean. The edge element is a two-string array holding the session id and then
 * the entity id, which getName resolves through the project's EJB module to build a label. Diagram
 * events on the edge mark the diagram's node dirty only when no undoable transaction is open.
 */
package oracle.jdeveloper.ejbmodeler.mediator;

import ilog.views.IlvGraphic;

import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.ejbmodeler.config.SessionFacadeEdgeConfig;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.undo.ModelerUndoableStepManager;

public class SessionFacadeEdgeMediator
extends EjbModelerEdgeMediator {

  public SessionFacadeEdgeMediator(SessionFacadeEdgeConfig config) {
    super(config);
  }

 @Deprecated
  public void attachModel(ModelerContext context, IlvGraphic parentGraphic, IlvGraphic graphic) {
   // Nothing needs to be done here.
  }

  protected boolean handleDiagramEvents(ModelerContext context, MediationEvent event, IlvGraphic graphic) {
    // When we receive an event of a session facade having been added/removed, mark the context dirty,
    // PROVIDED there was no transaction going on (that is in a (possibly nested) call from UndoManager)
    ModelerUndoableStepManager usm = context.getExtension(ModelerUndoableStepManager.class);
    if (!usm.hasTransaction()) {
      context.getIdeContext().getNode().markDirty(true);
    }
    // The event is reported as handled in every case, whether or not the node was marked dirty.
    return true;
  }

  @Override
  protected String getStereotype(ModelerContext context, Object element) {
    return (EjbModelerArb.getString(EjbModelerArb.STEREOTYPE_EDGE_SESSION_FACADE));
  }

  @Override
  protected String getName(ModelerContext context, Object element) {
    // Index 0 is the session bean id and index 1 is the entity bean id. If either lookup finds no
    // engine, the edge has no name.
    String[] ends = (String[])element;
    EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(context.getIdeContext().getProject());
    SessionEngine sessionEngine = (SessionEngine)eme.getEjbEngineById(ends[0]);
    EntityEngine entityEngine = (EntityEngine)eme.getEjbEngineById(ends[1]);
    if (sessionEngine != null && entityEngine != null) {
      // The two EJB names are joined with an underscore; for example, session OrderFacade and
      // entity Order give OrderFacade_Order.
      StringBuffer sb = new StringBuffer();
      sb.append(sessionEngine.getEjbName());
      sb.append("_");
      sb.append(entityEngine.getEjbName());
      return sb.toString();
    } else
      return null;
  }
}
