/*
 * Mediates EJB 3.0 relationship edges between entity nodes. Subclasses fix the relationship kind
 * through getRelType and the direction through isBidirectional. attachModel uses these to build an
 * Ejb3RelInfo with generated field names and types, stores it on the source entity, commits, and
 * binds a reference to the link. updateGraphic redraws the link from such an info: multiplicities
 * come from the relType text, the name label joins the two EJB names, and role labels and arrow
 * glyphs depend on whether the far end has a field.
 */
package oracle.jdeveloper.ejbmodeler.mediator;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;

import java.beans.Introspector;

import java.lang.reflect.Modifier;

import oracle.diagram.framework.link.glyph.OpenArrowHeadGlyph;
import oracle.ide.model.Project;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.ejb.Ejb3RelInfo;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbFieldInfo;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.config.RelationshipConfig;
import oracle.jdeveloper.ejbmodeler.id.EjbRelWrapper;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.engine.EngineException;
import oracle.jdeveloper.engine.EngineUtils;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.graphic.LabelledLinkImage;
import oracle.modeler.uml.config.LLIMediator;
import oracle.modeler.undo.ModelerUndoableStepManager;

/**
 * Relationship mediator.
 */

public class RelationshipMediator extends LLIMediator {
    
  //stereotype open/close characters
  public static final String STEREOOPEN = new String(new char[]{(char)0xAB});
  public static final String STEREOCLOSE = new String(new char[]{(char)0xBB});
  
  /**
   * creates a relationship mediator
   * @param config the config handler
   */
  public RelationshipMediator(RelationshipConfig config) {
    super(config);
  }

  /*
   * Update the multiplicity, name and role labels and the arrow glyphs of
   * the edge from the relationship info.
   */
  protected void updateGraphic(ModelerContext context, 
                               MediationEvent event, 
                               IlvGraphic graphic, 
                               Object element) 
                                throws Exception {

    // The superclass update runs first, so the labels and glyphs set below take effect over
    // whatever it set.
    super.updateGraphic(context, event, graphic, element);

    // The element must be an Ejb3RelInfo; its end engine ids are resolved through the project's
    // EJB module engine.
    Ejb3RelInfo obj = (Ejb3RelInfo)element;
    EjbEngine srcEntityEngine = null;
    EjbEngine dstEntityEngine = null;

    // get java source engines assoc. with ejb modules
    Project project = context.getIdeContext().getProject();
    EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(project);

    // get source and target entities
    srcEntityEngine = eme.getEjbEngineById(obj.thisEndBeanEngineId);
    dstEntityEngine = eme.getEjbEngineById(obj.thatEndBeanEngineId);   
    
    LabelledLinkImage assocGraphic = (LabelledLinkImage)graphic;
    // relType carries the "javax.persistence." prefix, so substring tests are used. Example:
    // "javax.persistence.OneToMany" contains "OneTo", giving a source of "1", and lacks "ToOne",
    // giving a destination of "*". ManyToMany gives "*" at both ends.
    if (obj.relType.contains("OneTo")) {
      assocGraphic.setLabelText("sourcemultiplicity", "1");
    } else {
      assocGraphic.setLabelText("sourcemultiplicity", "*");
    }
    if (obj.relType.contains("ToOne")) {
    assocGraphic.setLabelText("destinationmultiplicity", "1");
    } else {
      assocGraphic.setLabelText("destinationmultiplicity", "*");
    }     
    // An end whose engine id does not resolve contributes nothing, so the name can be "A_B", "_B"
    // or just "_".
    assocGraphic.setLabelText("name", getTextForNameShape(srcEntityEngine, dstEntityEngine));
    assocGraphic.setLabelText("sourcename", obj.thisEndFieldInfo.name);
    // The destination arrow is always drawn. The origin arrow and destination role label appear
    // only when the far end has a field, i.e. the relationship is bidirectional; otherwise both
    // are cleared.
    assocGraphic.setDestinationGlyph(new OpenArrowHeadGlyph());
    if (obj.thatEndFieldInfo != null) {
      assocGraphic.setLabelText("destinationname", obj.thatEndFieldInfo.name);
      assocGraphic.setOriginGlyph(new OpenArrowHeadGlyph());       
    } else {
      assocGraphic.setLabelText("destinationname", null);
      assocGraphic.setOriginGlyph(null);
    }
  }

  public void attachModel(ModelerContext context, IlvGraphic parentGraphic, IlvGraphic graphic) {
    // create attached EntityEngine endpoints
    if (graphic instanceof IlvLinkImage) {
      IlvLinkImage link = (IlvLinkImage)graphic;

      // get java source engines assoc. with ejb modules
      Project project = context.getIdeContext().getProject();
      EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(project);

      // get source and target entities
      EjbEngine srcEjbEngine =
        (EjbEngine)ElementReferenceManager.getElementReference(link.getFrom()).get(context.getIdeContext());
      EjbEngine dstEjbEngine =
        (EjbEngine)ElementReferenceManager.getElementReference(link.getTo()).get(context.getIdeContext());
      EntityEngine srcEntityEngine = srcEjbEngine.getEntityEngine();

      // create the relationship from the source
      String relType = getRelType();
      // The relationship kind comes from the subclass's getRelType, and the direction from its
      // isBidirectional.
      Ejb3RelInfo obj = getEjb3RelInfo(srcEjbEngine, dstEjbEngine, relType);

      //add EJB 3.0 relationship to the source entity
      try {
        // The relationship is stored only on the source entity, and the module transaction is
        // committed before any reference is attached.
        srcEntityEngine.addEjb3Relationship(obj);
        eme.commitTrans();
      } catch (EngineException e) {
        // Without a stored relationship no reference is attached, so the link is not kept.
        MessageDialog.error(null, e.getMessage(), EjbModelerArb.getString(EjbModelerArb.EJB_MODELER), null);
        return;
      }

      //create an ERef and attach it to the graphic
      ElementReferenceFactory erf =
        context.getExtension(ElementReferenceFactory.class);
      // The far-end field info is cleared before the reference is built, so the reference is
      // created from the relationship without its target-side field.
      obj.thatEndFieldInfo = null;
      ElementReference er = erf.createFromElement(new EjbRelWrapper(obj));
      // Binding the reference to the link lets EntityMediator's reconcile pass match this link
      // against the entity's stored relationships instead of removing it.
      context.getExtension(ElementReferenceManager.class).setElementReference(er, graphic);
    }
  }

  /**
   * The IDE node is marked dirty only when no undoable transaction is open. The method always
   * returns true.
   */
  protected boolean handleDiagramEvents(ModelerContext context, 
                                        MediationEvent event, 
                                        IlvGraphic graphic) {
    ModelerUndoableStepManager usm = context.getExtension(ModelerUndoableStepManager.class);
    if (!usm.hasTransaction()) {
      context.getIdeContext().getNode().markDirty(true);
    }
    return true;
  }

  private String getTextForNameShape(EjbEngine src, EjbEngine dst) {
    StringBuffer buffer = new StringBuffer();
    if (src != null) {
      buffer.append(src.getEjbName());
    }
    buffer.append("_");
    if (dst != null) {
      buffer.append(dst.getEjbName());
    }
    return buffer.toString();
  }
  
  protected String getStereotype(ModelerContext context, Object element) {
    return EjbModelerArb.getString(EjbModelerArb.STEREOTYPE_EDGE_EJB_RELATIONSHIP);
  }

  protected String getName(ModelerContext context, Object element) {
    return "";
  }

  //Helper method; returns EJB 3.0 relationship object
  protected Ejb3RelInfo getEjb3RelInfo(EjbEngine srcEjbEngine, EjbEngine dstEjbEngine, String relType) {
    Ejb3RelInfo obj = new Ejb3RelInfo();
    EntityEngine srcEntityEngine = srcEjbEngine.getEntityEngine();
    EntityEngine dstEntityEngine = dstEjbEngine.getEntityEngine();
    obj.relType = "javax.persistence." + relType;
    obj.thisEndBeanEngineId = srcEjbEngine.getEjbId();
    obj.thisEndBeanClass = srcEjbEngine.getEjbClass();
    obj.thisEndFieldInfo = new EjbFieldInfo();
    String thatBeanShortName =
      Introspector.decapitalize(EngineUtils.getShortName(dstEntityEngine.getBean()));
    // A "Many" far end makes the source field a collection, so its name gets a "List" suffix and
    // its type becomes java.util.List.
    if (relType.endsWith("Many")) {
      thatBeanShortName += "List";
    }
    thatBeanShortName = EjbModelerUtils.getValidFieldName(thatBeanShortName);
    String thisEfiName =
      EjbModelerUtils.getUniqueFieldName(srcEjbEngine.getFields(), thatBeanShortName);
    obj.thisEndFieldInfo.name = thisEfiName;
    if (relType.endsWith("Many")) {
      obj.thisEndFieldInfo.type = "java.util.List<" + dstEntityEngine.getEjbClass() + ">";
    } else {
      obj.thisEndFieldInfo.type = dstEntityEngine.getEjbClass();
    }
    // Both generated fields are private with public accessors, are flagged as CMR fields, and have
    // their getter and setter exposure set to 1.
    obj.thisEndFieldInfo.modifiers = Modifier.PRIVATE;
    obj.thisEndFieldInfo.accessorModifiers = Modifier.PUBLIC;
    obj.thisEndFieldInfo.setCmrField(true);
    obj.thisEndFieldInfo.setExposeGetters(
      1);
    obj.thisEndFieldInfo.setExposeSetters(
      1);
    obj.thatEndBeanClass = dstEjbEngine.getEjbClass();
    obj.thatEndBeanEngineId = dstEjbEngine.getEjbId();
    if (isBidirectional()) { //create EjbFieldInfo to add it to target
      obj.thatEndFieldInfo = new EjbFieldInfo();
      String thisBeanShortName =
        Introspector.decapitalize(EngineUtils.getShortName(srcEntityEngine.getBean()));
      if (relType.startsWith("Many")) {
        thisBeanShortName += "List";
      }
      EjbFieldInfo[] ef = null;
      // For a self-relationship, the source field just generated is not yet among the bean's
      // fields. It is appended to the list so the target-side name cannot collide with it, e.g.
      // two "nodeList" fields on a ManyToMany of Node to itself.
      if (srcEjbEngine.equals(dstEjbEngine)) {
        int len = dstEjbEngine.getFields().length;
        ef = new EjbFieldInfo[len + 1];
        System.arraycopy(dstEjbEngine.getFields(), 0, ef, 0, len);
        ef[len] = obj.thisEndFieldInfo;
      } else {
        int len = dstEjbEngine.getFields().length;
        ef = new EjbFieldInfo[len];
        System.arraycopy(dstEjbEngine.getFields(), 0, ef, 0, len);
      }
      thisBeanShortName = EjbModelerUtils.getValidFieldName(thisBeanShortName);
      String thatEfiName = EjbModelerUtils.getUniqueFieldName(ef, thisBeanShortName);
      obj.thatEndFieldInfo.name = thatEfiName;
      if (relType.startsWith("Many")) {
        obj.thatEndFieldInfo.type = "java.util.List<" + srcEntityEngine.getEjbClass() + ">";
      } else {
        obj.thatEndFieldInfo.type = srcEntityEngine.getEjbClass();
      }
      obj.thatEndFieldInfo.modifiers = Modifier.PRIVATE;
      obj.thatEndFieldInfo.accessorModifiers = Modifier.PUBLIC;
      obj.thatEndFieldInfo.setCmrField(true);
      obj.thatEndFieldInfo.setExposeGetters(
        1);
      obj.thatEndFieldInfo.setExposeSetters(
        1);
    }
    return obj;
  }
  
  /**
   * The base returns null; each concrete subclass returns "OneToOne", "OneToMany", "ManyToOne" or
   * "ManyToMany".
   */
  protected String getRelType() {
    return null;
  }

  /**
   * Unidirectional by default; the Bidi subclasses return true, which adds a field on the target
   * entity.
   */
  protected boolean isBidirectional() {
    return false;
  }

}
