/*
 * Adds to the diagram the elements related to the selected EJB nodes and returns their graphics.
 * For each selected graphic it resolves the EJB engine through the graphic's element reference and
 * collects references to related elements. For entities these are the superclass, as an entity or
 * a plain Java class, and the other end of each relationship; for session beans they are the
 * associated entities. The collected references are placed at the given location through the
 * graphic bridge, and graphics that were already selected are left out of the result.
 */
package oracle.jdeveloper.ejbmodeler.extensions;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.ide.Context;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.ejb.Ejb3RelInfo;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.modeler.config.GraphicGrouper;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.ShowRelatedHandler;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;

public class EjbModelerNodeShowRelatedHandler 
  implements ShowRelatedHandler 
{
  public EjbModelerNodeShowRelatedHandler() 
  {
    super();
  }
  
  /**{@inheritDoc}*/
  public boolean canShowRelated(Context context, GraphicGrouper grouper) 
  {
    // Enabled as soon as any of this handler's graphics is selected.
    return grouper.getExtensionGraphics(this, 
      GraphicGrouper.GroupType.MAIN_SELECTION).size() > 0;
  }
  
  /**{@inheritDoc}*/
  public Set<IlvGraphic> showRelated(Context context, GraphicGrouper grouper, 
                                     IlvPoint location) 
  {
    Collection<IlvGraphic> graphics = 
      grouper.getExtensionGraphics(this, GraphicGrouper.GroupType.MAIN_SELECTION);
    ModelerContext modelerContext = grouper.getContext();
    ElementReferenceFactory eltRefFactory = 
        modelerContext.getExtension(ElementReferenceFactory.class);
    // Shared across all selected graphics, so a reference reached from several selected nodes is
    // kept once when the references compare equal.
    HashSet<ElementReference> relatedRefs = new HashSet<ElementReference>();
    for(IlvGraphic graphic : graphics)
    {
      ElementReference ref = ElementReferenceManager.getElementReference(graphic);
      EjbEngine engine = (EjbEngine)ref.get(context);      
      fetchRelatedEjbIds(engine, modelerContext, eltRefFactory, relatedRefs);
    }
    // With nothing related, no nodes are added and an empty set is returned.
    if (relatedRefs.isEmpty())
    {
      return new HashSet<IlvGraphic>();
    }

    ModelerGraphicBridge graphicBridge = 
      modelerContext.getExtension(ModelerGraphicBridge.class);
    IlvManager mgr = modelerContext.getExtension(IlvManager.class);
    
    ElementReference[] refs = 
      relatedRefs.toArray(new ElementReference[relatedRefs.size()]);
    // addNodes places the references at the given point, and findGraphics then looks up their
    // graphics, including ones already on the diagram.
    graphicBridge.addNodes(mgr, location, refs); 
    Set<IlvGraphic> relatedGraphics = graphicBridge.findGraphics(mgr, refs);
    
    // Removing the selection means that two selected nodes related to each other are not reported
    // as newly shown.
    relatedGraphics.removeAll(graphics);
    return relatedGraphics;
  }

  /**
   * Fetch the related ejb ids from the given jdeveloper artifact
   * 
   * @param engine of the artifact
   * @param context Modeler Context
   * @param eRefFactory factory creating the element references
   * @param relatedRefs set receiving the related references
   */
  private void fetchRelatedEjbIds(EjbEngine engine, ModelerContext context, 
                                  ElementReferenceFactory eRefFactory, HashSet<ElementReference> relatedRefs)
  {
    // Type 2 is handled as an entity and type 1 as a session bean, as the casts show; engines of
    // any other type add nothing.
    if (engine.getEjbType() == 2)
    {
      // Process the superClass
      String superClass = EjbModelerUtils.getSuperClass(engine);
      if (superClass != null)
      {
        ElementReference superRef = null;
        String superClassEngineID =
          EjbModelerUtils.getSuperClassEngineID(context, (EntityEngine)engine,
                                                superClass);
        // A superclass that is itself an entity bean gets an EJB reference; otherwise it is tried
        // as a Java class, and a superclass that resolves to neither adds nothing.
        if (superClassEngineID != null)
        {
          superRef =
              eRefFactory.createFromElement(new EjbEngineWrapper(superClassEngineID,
                                                                 "EntityEJB"));
          relatedRefs.add(superRef);
        }
        else
        {
          JavaClass jClass =
            EjbModelerUtils.getJavaClass(context, (EntityEngine)engine,
                                         superClass);
          if (jClass != null)
          {
            superRef = eRefFactory.createFromElement(jClass);
            relatedRefs.add(superRef);
          }
        }
      }
      // Process the 1:1, 1:M, M:1, M:M relations
      Ejb3RelInfo[] eri = ((EntityEngine)engine).getEjb3Relationships();
      if (eri != null)
      {
        for(Ejb3RelInfo info : eri)
        {
          // Relationships missing either end's engine id are skipped.
          if (info.thisEndBeanEngineId != null &&
              info.thatEndBeanEngineId != null)
          {
            ElementReference otherEnd =
              eRefFactory.createFromElement(new EjbEngineWrapper(info.thatEndBeanEngineId,
                                                                 "EntityEJB"));
            relatedRefs.add(otherEnd);
          }
        }
      }
    }
    else if (engine.getEjbType() == 1)
    {
      List<EntityEngine> entities = ((SessionEngine)engine).getAssociatedEntityEngines();
      if (entities != null && entities.size() > 0)
      {
        ElementReference associatedEntityRef = null;
        for(EntityEngine entity : entities)
        {
          String baseEntityId = entity.getEjbId();
          // Associated entities without an EJB id are skipped.
          if (baseEntityId != null)
          {
            associatedEntityRef = 
                eRefFactory.createFromElement(new EjbEngineWrapper(baseEntityId,
                                                                   "EntityEJB"));
            relatedRefs.add(associatedEntityRef);
          }
        }
      }
    }
  }

}
