package oracle.jdeveloper.ejbmodeler.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvPoint;

import java.util.ArrayList;

import oracle.diagram.framework.link.glyph.ClosedArrowHeadGlyph;
import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.jdeveloper.ejbmodeler.explorer.EjbEdgeStructureDataCreator;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.dif.EdgeGraphicBridge;
import oracle.modeler.dif.EndFinder;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.shape.config.EdgeConfig;
import oracle.modeler.shape.config.EdgePropertyUpdater;
import oracle.modeler.shape.config.GraphicPropertyUpdater;
import oracle.modeler.shape.config.LabelledEdgeGraphicBridge;
import oracle.modeler.shape.config.LinkEndAcceptor;
import oracle.modeler.shape.config.LinkEndReparentor;
import oracle.modeler.shape.graphic.LabelledLinkImage;
import oracle.modeler.uml.preference.UMLPreferences;

/**
 * Specifies the base implementation of an edge configuration.
 */
public abstract class EjbModelerEdgeConfig extends EdgeConfig 
  implements LinkEndAcceptor, LinkEndReparentor
{

  /**
   * Constructs a EjbModelerEdgeConfig object.
   * 
   */
  EjbModelerEdgeConfig()
  {
    super();
  }
  
  
  /**
   * Creates a default GraphicPropertyUpdater.<br>
   * Override to do something different (rarely should you
   * need to worry about this method).
   * @return a GraphicPropertyUpdater
   */
  protected GraphicPropertyUpdater createGraphicPropertyUpdater() {
    // Preferences and label names pair by position: show-stereotype drives stereotype, show-name
    // drives name.
    return 
    
      new EdgePropertyUpdater(this,
                  new PreferenceDefinition[]{UMLPreferences.SHOW_STEREOTYPE, 
                                             UMLPreferences.SHOW_NAME},
                  new String[]{"stereotype",
                               "name"
                              });
  }


  /**
   * Creates a default GraphicBridge.<br>
   * Override to do something different (rarely should you
   * need to worry about this method).
   * @return EdgeGraphicBridge
   */
  @Override
  protected EdgeGraphicBridge createGraphicBridge() {
    // These label names must match the ones the property updater writes to.
    return new LabelledEdgeGraphicBridge(this, null, null, new String[]{"stereotype", "name"}) {
      @Override
      protected IlvLinkImage createLink(IlvGraphic from, IlvGraphic to, IlvPoint[] points) {
        // draw the link with a closed arrow head at its destination end
        LabelledLinkImage li = (LabelledLinkImage) super.createLink(from, to, points);
        li.setDestinationGlyph(new ClosedArrowHeadGlyph());
        return li;
      }
    };
  }

  /**
   * Creates an EndFinder that resolves the two ends of the edge.<br>
   * Override to do something different (rarely should you
   * need to worry about this method).
   * @return EndFinder
   */
  @Override
  protected EndFinder createEndFinder() {
    return new EndFinder() {
      public ElementReference[] findEnds(ModelerContext mc, 
                                             ElementReference er) {
        // The reference yields an array whose index 0 and index 1 hold the ids of the two ends.
        String[] endIds = (String[]) er.get(mc.getIdeContext());
        if (endIds != null) {
          ElementReferenceFactory erf = 
            mc.getExtension(ElementReferenceFactory.class);
          ArrayList<ElementReference> endRefs = new ArrayList<ElementReference>();
          if (endIds[0] != null) {
            // Ids starting with JAVA:JIDC are created directly as references; any other id is
            // wrapped as an EJB engine id.
            if (endIds[0].startsWith("JAVA:JIDC"))
              endRefs.add(erf.createFromId(endIds[0]));
            else
              endRefs.add(erf.createFromElement(new EjbEngineWrapper(endIds[0])));
          }
          
          if (endIds[1] != null) {
            if (endIds[1].startsWith("JAVA:JIDC"))
              endRefs.add(erf.createFromId(endIds[1]));
            else
              endRefs.add(erf.createFromElement(new EjbEngineWrapper(endIds[1])));
          }
          // A null end id is skipped, so the result can hold zero, one or two references.
          return endRefs.toArray(new ElementReference[endRefs.size()]);
        }
        // Null when the reference yields no end array.
        return null;
      }
    };
  }
  
  /**
   * Creates a default StructureDataCreator.
   * @return StructureDataCreator
   */
  protected StructureDataCreator createStructureDataCreator() {
    return new EjbEdgeStructureDataCreator();
  }


  /**
   * Any origin and any destination graphic are accepted for this edge.
   */
  public boolean acceptOrigin(IlvPoint ilvPoint, 
                              IlvGraphic ilvGraphic)
  {
    return true;
  }

  public boolean acceptDestination(IlvPoint ilvPoint, 
                                   IlvGraphic source, 
                                   IlvGraphic destination)
  {
    return true;
  }

  /**
   * No specific semantic delete handling is required; just delete the edge.
   */
  public SemanticDeleteHandler createSemanticDeleteHandler()
  {
    return null;
  }
  
  /**
   * No link end re-pointing allowed by default.
   * Override in subclasses to change behavior.
   */
  @Override
  public boolean canReparentLinkEnd(IlvLinkImage ilvLinkImage)
  {
    return false;
  }

  /**
   * No link end re-pointing allowed by default.
   * Override in subclasses to change behavior.
   */
  @Override
  public boolean reparentLinkEnd(IlvLinkImage ilvLinkImage, boolean isSrc, EdgeContext edgeContext)
  {
    return false;
  }


  /**
   * No re-point undo because no re-point is allowed by default.
   * Override in subclasses to change behavior.
   */
  @Override
  public boolean supportsReparentLinkUndo()
  {
    return false;
  }
}
