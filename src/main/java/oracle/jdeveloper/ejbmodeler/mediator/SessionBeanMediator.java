/*
 * Keeps a session bean's diagram node in step with the entity beans that its model associates with
 * it. When the node is mediated, it first registers interest so that a facade edge can be created
 * between the session bean and each associated entity once the node is added to a diagram or moved
 * to another parent. It then checks the node's existing outgoing facade links against the model
 * and asks the graphic bridge to verify only the pairs that have no link yet. Both steps build
 * element references from the same EJB ids, so they agree on which pairs belong together.
 */
package oracle.jdeveloper.ejbmodeler.mediator;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvLinkImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import oracle.diagram.framework.manager.ManagerUtil;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.ejbmodeler.config.SessionBeanConfig;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.jdeveloper.ejbmodeler.id.EjbSessionFacadeWrapper;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.mediation.InterestMap;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;

public class SessionBeanMediator extends EjbModelerNodeMediator {

  public SessionBeanMediator(SessionBeanConfig config) {
    super(config);
  }

  public void attachModel(ModelerContext context, IlvGraphic parentGraphic, IlvGraphic graphic) {
    throw new UnsupportedOperationException("attachModel() in SessionBeanMediator not supported");
  }



  @Override
  protected void mediate(ModelerContext context, IlvGraphic graphic, IlvGraphicBag gb, Object engine) {
    // Both calls cast the engine to SessionEngine. With a null engine, both steps skip their model
    // work, and only the outgoing-link scan in loadEntities still runs.
    loadFromObjectsEntities(context, (SessionEngine)engine, graphic);
    loadEntities(context, graphic, (SessionEngine)engine);
  }

  /**
   * Registers interest for facade edge creation between this session bean element and
   * entity beans already associated with the session bean in the model
   * Triggering event of interest is diagram addition
   */
  private void loadFromObjectsEntities(ModelerContext context, SessionEngine engine, IlvGraphic graphic) {
    if (engine != null) {
      List<EntityEngine> entities = engine.getAssociatedEntityEngines();
      if (entities != null && entities.size() > 0 ) {
        String from = engine.getEjbId();
        for (EntityEngine entity: entities) {
          String to = entity.getEjbId();
          // A pair where either id is null is skipped and not registered, so a bean without an id
          // gets no edge interest.
          if (from != null && to != null) {
            ElementReferenceFactory erf = 
            context.getExtension(ElementReferenceFactory.class);
            ElementReference fromER =
              erf.createFromElement(new EjbEngineWrapper(from, "SessionBeanEJB"));
            ElementReference toER =
              erf.createFromElement(new EjbEngineWrapper(to, "EntityEJB"));
            MediationManager mm = 
              context.getExtension(MediationManager.class);
            // Interest is keyed on this graphic, with the session reference as the source and the
            // entity reference as the target.
            InterestMap im = mm.getInterestMap(ModelerGraphicBridge.DIAGRAM_ADD);
            im.registerInterest(graphic, fromER, toER);
            //Register interest for graphic placement in a different diagram
            im = mm.getInterestMap(ModelerGraphicBridge.GRAPHIC_PARENT_CHANGE);
            im.registerInterest(graphic, fromER, toER);
          }
        }
      }
    }
  }

  /**
   * Link facade edges to all entities associated to the session bean in the model
   */
  private void loadEntities(ModelerContext context, IlvGraphic graphic, SessionEngine engine) {
    ElementReference newSesFacRef = null;
    ModelerGraphicBridge bridge =
      context.getExtension(ModelerGraphicBridge.class);
    IlvGrapher grapher =
      (IlvGrapher)ManagerUtil.getManager(graphic);
    // Only links that leave this node are scanned, so facade edges are expected to start at the
    // session bean.
    IlvGraphicEnumeration linksEnum = grapher.getLinksFrom(graphic);
    HashMap<ElementReference, IlvLinkImage> sesFacRefsLinkMap =
      new HashMap<ElementReference, IlvLinkImage>();
    while (linksEnum.hasMoreElements()) {
      IlvLinkImage link = (IlvLinkImage)linksEnum.nextElement();
      ElementReference ref =
        ElementReferenceManager.getElementReference(link);
      // Links of any other type are ignored. Facade links are indexed by their element reference
      // so that model pairs can be matched to them by equality.
      if ("SessionFacadeEdge".equals(ref.getType())) {
        sesFacRefsLinkMap.put(ref, link);
      }
    }

    if (engine != null) {
      List<EntityEngine> entities = engine.getAssociatedEntityEngines();
      if (entities != null && entities.size() > 0 ) {
        // Get a session facade edge reference from current diagram node
        ModelerConfig config =
          ModelerConfig.getConfig(graphic);
        ElementReferenceFactory erFactory =
          config.getExtension(ElementReferenceFactory.class);
        ArrayList<ElementReference> relIds =
          new ArrayList<ElementReference>(entities.size());
        for (EntityEngine entity: entities) {
          // The facade reference is built from the ordered pair of session id and entity id; for
          // example, session S1 with entity E2 gives {S1, E2}.
          String[] facade = new String[]{engine.getEjbId(), entity.getEjbId()};
          newSesFacRef = erFactory.createFromElement(new EjbSessionFacadeWrapper(facade));
          if (newSesFacRef != null) {
            // remove both tests for an existing link and consumes it. A pair that is already drawn
            // returns its link and is skipped, while a missing pair returns null and is queued, so
            // relIds ends up holding only edges that are absent from the diagram.
            if (sesFacRefsLinkMap.remove(newSesFacRef) == null)
              relIds.add(newSesFacRef);
          }
        }
        // This runs even when relIds is empty, for example when every associated entity already
        // has its link.
        bridge.verifyConnections(relIds);
      }
    }
  }
}
