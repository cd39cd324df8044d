/*
 * Keeps the diagram edges that leave an entity node in step with the entity's EJB 3.0
 * relationships and its superclass. mediate first registers interest in DIAGRAM_ADD and
 * GRAPHIC_PARENT_CHANGE events for each relationship's two ends and for the entity/superclass
 * pair. It then reconciles the outgoing links against the EntityEngine in two passes, one for
 * relationship edges and one for inheritance edges. In each pass, a link whose reference matches a
 * current model element is kept, an element without a link is passed to verifyConnections, and
 * leftover links are removed. Matching goes through HashMap lookups, so it relies on equals and
 * hashCode of the ElementReference objects the factory creates.
 */
package oracle.jdeveloper.ejbmodeler.mediator;

import ilog.views.IlvGrapher;
import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvLinkImage;

import java.util.ArrayList;
import java.util.HashMap;

import oracle.diagram.framework.manager.ManagerUtil;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.ejb.Ejb3RelInfo;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.config.EntityConfig;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.jdeveloper.ejbmodeler.id.EjbInheritWrapper;
import oracle.jdeveloper.ejbmodeler.id.EjbRelWrapper;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.mediation.InterestMap;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;

/**
 * Mediates an entity node: registers interest in the entities it is related
 * to and keeps its relationship and inheritance edges in sync with the
 * EntityEngine. Attaching a model is not supported.
 */
public class EntityMediator extends EjbModelerNodeMediator {

    public EntityMediator(EntityConfig config) {
        super(config);
    }

    /**
     * Every call fails with UnsupportedOperationException, so entity attachment must not be routed
     * through this mediator.
     */
    public void attachModel(ModelerContext context, IlvGraphic parentGraphic, IlvGraphic graphic) {
        throw new UnsupportedOperationException("attachModel() in EntityMediator not supported");
    }

    /**
     * The engine is cast to EntityEngine without a check, so any other engine type throws
     * ClassCastException. A null engine is passed through, and each helper tests for it. The two
     * reconcile passes filter links by disjoint type strings, so neither can remove the other's
     * edges.
     */
    protected void mediate(ModelerContext context, IlvGraphic graphic, IlvGraphicBag gb, Object engine) {
        loadFromObjectsRelationships(context, (EntityEngine)engine, graphic);
        loadFromObjectsInheritance(context, (EntityEngine)engine, graphic);
        loadEntityInheritance(context, graphic, (EntityEngine)engine);
        loadEntityRelationships(context, graphic, (EntityEngine)engine);
    }

    /*
     * Sync the relationship edges leaving this graphic with the relationships
     * of the entity engine.
     */
    private void loadEntityRelationships(ModelerContext context, IlvGraphic graphic, EntityEngine engine) {
        ElementReference newRelRef = null;
        ModelerGraphicBridge bridge =
            context.getExtension(ModelerGraphicBridge.class);
        IlvGrapher grapher = (IlvGrapher)ManagerUtil.getManager(graphic);
        // Only links whose origin is this graphic are collected; incoming edges are left to the
        // mediator of their source node.
        IlvGraphicEnumeration linksFromEnum = grapher.getLinksFrom(graphic);
        HashMap<ElementReference, IlvLinkImage> relRefsLinkMap = new HashMap<ElementReference, IlvLinkImage>();

        // load all current links emanating from the graphic
        while (linksFromEnum.hasMoreElements()) {
            IlvLinkImage link = (IlvLinkImage)linksFromEnum.nextElement();
            ElementReference ref = ElementReferenceManager.getElementReference(link);
            // The eight type names cover the four multiplicities in unidirectional and
            // bidirectional form; inheritance edges fall outside this test and are handled by
            // loadEntityInheritance.
            if ("OneToOneRelationshipEdge".equals(ref.getType()) ||
                "OneToManyRelationshipEdge".equals(ref.getType()) ||
                "ManyToOneRelationshipEdge".equals(ref.getType()) ||
                "ManyToManyRelationshipEdge".equals(ref.getType()) ||
                "OneToOneBidiRelationshipEdge".equals(ref.getType()) ||
                "OneToManyBidiRelationshipEdge".equals(ref.getType()) ||
                "ManyToOneBidiRelationshipEdge".equals(ref.getType()) ||
                "ManyToManyBidiRelationshipEdge".equals(ref.getType())) {
                relRefsLinkMap.put(ref, link);
            }
        }

        // verify edges for current relationships and remove the stale ones
        if (engine != null) {
            Ejb3RelInfo[] eri = engine.getEjb3Relationships();
            ModelerConfig config = ModelerConfig.getConfig(graphic);
            ElementReferenceFactory erFactory =
                config.getExtension(ElementReferenceFactory.class);
            // If the engine reports no relationship array, verifyConnections is skipped, but
            // removeGraphics at the end still drops every collected relationship link.
            if (eri != null) {
                ArrayList<ElementReference> relIds = new ArrayList<ElementReference>(eri.length);
                for (Ejb3RelInfo info : eri) {
                    newRelRef = erFactory.createFromElement(new EjbRelWrapper(info));
                    if (newRelRef != null) {
                        // The remove call both tests for a link and marks it as still valid.
                        // Example: the engine holds relationships A and B, and the diagram has
                        // links for B and C. B is taken out of the map and kept, A goes into
                        // relIds, and C stays in the map and is removed below.
                        if (relRefsLinkMap.remove(newRelRef) == null) {
                            relIds.add(newRelRef);
                        }
                    }
                }
                // Only references with no link on the diagram reach verifyConnections.
                bridge.verifyConnections(relIds);
            }
            bridge.removeGraphics(relRefsLinkMap.values());
        }
    }

    /*
     * Register interest in diagram-add and parent-change events for both
     * ends of each relationship of the entity.
     */
    private void loadFromObjectsRelationships(ModelerContext context, EntityEngine engine,
        IlvGraphic graphic) {
        if (engine != null) {
            Ejb3RelInfo[] eri = engine.getEjb3Relationships();
                if (eri != null) {
                    for (Ejb3RelInfo info : eri) {
                        // Relationships missing either end's engine id are skipped entirely.
                        if (info.thisEndBeanEngineId != null && info.thatEndBeanEngineId != null) {
                            ElementReferenceFactory erf =
                                context.getExtension(ElementReferenceFactory.class);
                            ElementReference fromER =
                                erf.createFromElement(new EjbEngineWrapper(info.thisEndBeanEngineId,
                                                                           "EntityEJB"));
                            ElementReference toER =
                                erf.createFromElement(new EjbEngineWrapper(info.thatEndBeanEngineId,
                                                                           "EntityEJB"));
                            MediationManager mm =
                                context.getExtension(MediationManager.class);
                            InterestMap im = mm.getInterestMap(ModelerGraphicBridge.DIAGRAM_ADD);

                            // The same graphic and pair of entity references are registered under
                            // both event kinds, first DIAGRAM_ADD and then GRAPHIC_PARENT_CHANGE.
                            im.registerInterest(graphic, fromER, toER);
                            im = mm.getInterestMap(ModelerGraphicBridge.GRAPHIC_PARENT_CHANGE);
                            im.registerInterest(graphic, fromER, toER);
                        }
                    }
                }
        }
    }

    /*
     * Register interest in diagram-add and parent-change events for the entity
     * and its super class.
     */
    private void loadFromObjectsInheritance(ModelerContext context, EntityEngine engine,
        IlvGraphic graphic) {
        if (engine != null) {
            ElementReference fromER = null;
            ElementReference toER = null;
            ElementReferenceFactory erf =
                context.getExtension(ElementReferenceFactory.class);
            // The entity's own EJB id is the from side; if it is null, fromER stays null and no
            // interest is registered.
            String from = engine.getEjbId();
            if (from != null) {
                fromER = erf.createFromElement(new EjbEngineWrapper(from, "EntityEJB"));
            }
            String superClass = EjbModelerUtils.getSuperClass(engine);
            if (superClass != null) {
                String superClassEngineID =
                    EjbModelerUtils.getSuperClassEngineID(context, engine, superClass);
                // A superclass that resolves to an entity engine is referenced as an EntityEJB.
                // Otherwise the reference falls back to its JavaClass, and if that is not found
                // either, toER stays null.
                if (superClassEngineID != null) {
                    toER =
                            erf.createFromElement(new EjbEngineWrapper(superClassEngineID, "EntityEJB"));
                } else {
                    JavaClass jClass = EjbModelerUtils.getJavaClass(context, engine, superClass);
                    if (jClass != null) {
                        toER = erf.createFromElement(jClass);
                    }
                }
                // Interest is registered only when both sides resolved; an entity without a
                // superclass never reaches this point.
                if (fromER != null && toER != null) {
                    MediationManager mm = context.getExtension(MediationManager.class);
                    InterestMap im = mm.getInterestMap(ModelerGraphicBridge.DIAGRAM_ADD);
                    im.registerInterest(graphic, fromER, toER);
                    im = mm.getInterestMap(ModelerGraphicBridge.GRAPHIC_PARENT_CHANGE);
                    im.registerInterest(graphic, fromER, toER);
                }
            }
        }
    }

    /*
     * Sync the inheritance edges leaving this graphic with the super class
     * of the entity.
     */
    private void loadEntityInheritance(ModelerContext context, IlvGraphic graphic,
        EntityEngine engine) {
        ElementReference newExtRef = null;
        ModelerGraphicBridge bridge =
            context.getExtension(ModelerGraphicBridge.class);
        IlvGrapher grapher = (IlvGrapher)ManagerUtil.getManager(graphic);
        IlvGraphicEnumeration linksEnum = grapher.getLinksFrom(graphic);
        HashMap<ElementReference, IlvLinkImage> extRefsLinkMap = new HashMap<ElementReference, IlvLinkImage>();

        // load all references emanating from the graphic
        while (linksEnum.hasMoreElements()) {
            IlvLinkImage link = (IlvLinkImage)linksEnum.nextElement();
            ElementReference ref = ElementReferenceManager.getElementReference(link);
            // Only EntityInheritanceEdge links are collected, so the relationship edges handled by
            // loadEntityRelationships are untouched here.
            if ("EntityInheritanceEdge".equals(ref.getType())) {
                extRefsLinkMap.put(ref, link);
            }
        }

        if (engine != null) {
            // The two slots hold [subclass EJB id, superclass id] and are wrapped by
            // EjbInheritWrapper to form the inheritance reference.
            String[] inheritance = new String[2];

            // load potential reference involving the graphic and its super class
            inheritance[0] = engine.getEjbId();

            String superClass = EjbModelerUtils.getSuperClass(engine);
            // When there is no superclass, nothing is verified, yet every collected inheritance
            // link is still removed. For example, after a superclass is dropped from the entity,
            // its old inheritance edge disappears from the diagram.
            if (superClass != null) {
                String engineID =
                    EjbModelerUtils.getSuperClassEngineID(context, engine, superClass);
                // The second slot takes the superclass engine id when it is an entity, and
                // otherwise the id of its JavaClass reference. This mirrors the choice made in
                // loadFromObjectsInheritance.
                if (engineID != null) {
                    inheritance[1] = engineID;
                } else {
                    ElementReferenceFactory erf =
                        context.getExtension(ElementReferenceFactory.class);
                    JavaClass jClass = EjbModelerUtils.getJavaClass(context, engine, superClass);
                    if (jClass != null) {
                        inheritance[1] = erf.createFromElement(jClass).getId();
                    }
                }
                if (inheritance[0] != null && inheritance[1] != null) {
                    ModelerConfig config = ModelerConfig.getConfig(graphic);
                    ElementReferenceFactory erFactory =
                        config.getExtension(ElementReferenceFactory.class);
                    newExtRef = erFactory.createFromElement(new EjbInheritWrapper(inheritance));
                    if (newExtRef != null) {
                        // verify the edge if it is not already on the diagram
                        if (extRefsLinkMap.remove(newExtRef) == null) {
                            // An entity has at most one superclass, so at most one inheritance
                            // reference is verified per pass.
                            bridge.verifyConnections(new ElementReference[]{ newExtRef });
                        }
                    }
                }
            }
            // the remaining links are no longer part of the current model
            bridge.removeGraphics(extRefsLinkMap.values());
        }
    }

}
