package oracle.jdeveloper.ejbmodeler.config;

import ilog.views.IlvGraphic;

import java.net.URL;
import java.util.HashSet;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.core.context.IdeContextPlugin;
import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.util.Namespace;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.PersistenceProviderWrapper;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.jdeveloper.ejbmodeler.mediator.EntityMediator;
import oracle.jdeveloper.ejbmodeler.preference.EjbPreferences;
import oracle.jdeveloper.ejbmodeler.preference.ui.EntityOptions;
import oracle.jdevimpl.ejb.ejbwiz.EntityWizard;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.mediation.SimpleMediationEvent;
import oracle.modeler.preference.BasePreferences;
import oracle.modeler.preference.DefaultPreferencesProvider;
import oracle.modeler.preference.PreferenceType;
import oracle.modeler.preference.PreferencesProvider;
import oracle.modeler.preference.ui.PanelContentHandler;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.CreateContext;
import oracle.modeler.shape.config.OverlayIconProvider;
import oracle.modeler.shape.config.SemanticModelCreator;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceUnit;

/**
 * Represents the entity node configuration.
 * This plays a role for the node - both on graphic-semantic level and
 * for user-interaction.
 */
public class EntityConfig extends EjbModelerNodeConfig {

  /**
   * Create the config for a Java Entity.
   */
  public EntityConfig() {
    super();
  }
  
  /**
   * This initializes the config for this node.
   * It is connected with the ModelerConfig's initConfig().
   */
  @Override
  public void initConfig()
  {
    super.initConfig();
    // this is the overlay on the palette
    putExtension(OverlayIconProvider.class, this);
    putExtension(PreferencesProvider.class, new DefaultPreferencesProvider("ejb-entity", 
                                                                         EjbPreferences.EJB_ENTITY_PREFERENCES,
                                                                         new PreferenceType[]{BasePreferences.CS_PRESENTATION_TYPE}));
    putExtension(PanelContentHandler .class, 
                             new EntityOptions("EntityOptions"));
  }

  /**
   * @return the internal ID of this node, must be the id of the NodeRegistryNode
   */
  @Override
  public String getType() {
    // Also used to build the EJB: selectable type in initConfig, so it must stay in step with the
    // wrapper type below.
    return "EntityEJB";
  }

  /**
   * @return a unique ID for this node config
   */
  @Override
  public String getId() {
    return "EntityEJB";
  }

  /**
   * This is the overlay in the palette.
   * @return URL
   */
  public URL getOverlayIcon() {
    // Resolved from the class path; null when the image is not found.
    return getClass().getResource("/oracle/jdeveloper/ejbmodeler/res/images/ejbEntity.svg");
  }

  /**
   * Creates an EntityMediator for a node.
   * @return A new EntityMediator.
   */
  @Override
  public Mediator createMediator() {
    return new EntityMediator(this);
  }
  
  /**
   * Creates the SemanticModelCreator, which creates the semantic element,
   * which resides behind a diagrammed EJB entity.
   * @return a new EntityModelCreator
   */
  @Override
  protected SemanticModelCreator createSemanticModelCreator() {
    return new EntityModelCreator ();
  }
  
  private class EntityModelCreator implements SemanticModelCreator { 
    /*
     * Invoke the EntityWizard to create the entity.  If an entity has been
     * created, add the 1st persistence unit it appears in to the diagram.
     */
    public void attachModel(CreateContext createContext) {
      ModelerContext context = createContext.getModelerContext();
      IlvGraphic graphic = createContext.getGraphic();
      IdeContextPlugin plugin = 
        (IdeContextPlugin)createContext.getDiagramContext().getPlugin(IdeContextPlugin.class);
      Context ideContext =  plugin.getContext();
      Editor editor = (Editor) ideContext.getView();
      DiagramContext diagramContext = createContext.getDiagramContext();    
      Project project = context.getIdeContext().getProject();
      Workspace workSpace = ideContext.getWorkspace();
      // A fresh context carrying only the project and workspace is handed to the wizard.
      Context ejbContext = new Context();
      Namespace ns = new Namespace();
      MWPersistenceUnit pUnit = null;
      
      ejbContext.setProject(project);
      ejbContext.setWorkspace(workSpace);
      
      PersistenceProviderWrapper puWrapper = 
        EjbModelerUtils.getPersistenceProviderWrapper(editor);
      
      // Without a persistence unit for the diagram, the wizard opens without the modeler entries
      // in the namespace.
      if (puWrapper != null) {
        ns.put("ENTITY_WIZARD_INVOKED_FROM", "ENTITY_WIZARD_INVOKED_FROM_MODELER");
        ns.put("EJBDIAGRAM_PERSISTENCEUNIT", puWrapper);
      }
      
      // Invoke the wizard
      EjbEngine ejbEngine = EntityWizard.showDialog(ejbContext, ns);
      if (ejbEngine != null) {
        // When the dialog applies, the diagram is associated with the first persistence unit
        // holding the new bean; otherwise the diagram's own unit must exist.
        if (EjbModelerUtils.invokeAssociatePuWithDiagramDialog(editor)) {
          String puName = 
            EjbModelerUtils.getFirstPuThatContainsEntity(ejbEngine.getBean());
          EjbModelerUtils.associateDiagramWithPu(diagramContext, editor, puName);
        } else {
          PersistenceProviderWrapper wrapper = 
            EjbModelerUtils.getPersistenceProviderWrapper(editor);
          pUnit = EjbModelerUtils.getMWPersistenceUnit(wrapper);
          // No persistence unit for the diagram: creation is aborted and the new entity is not
          // placed.
          if (pUnit == null) {
            createContext.abort();
            return;
          }
        }
        // Hook up the EjbEngine
        String ejbEngineId = ejbEngine.getEjbId();
        ElementReferenceFactory erf = 
          context.getExtension(ElementReferenceFactory.class);
        ElementReference er = 
          erf.createFromElement(new EjbEngineWrapper(ejbEngineId,
                                                    "EntityEJB"));

        // The reference is bound only when the graphic is not a duplicate; the create event below
        // is posted either way.
        if (!EjbModelerUtils.skipDuplicateGraphics(graphic, er)) {
          ElementReferenceManager erm = 
                  context.getExtension(ElementReferenceManager.class);
          erm.setElementReference(er, graphic);
        }
        
        HashSet<IlvGraphic> mediationSet = new HashSet<IlvGraphic>();
        mediationSet.add(graphic);
        MediationManager mm = 
                context.getExtension(MediationManager.class);
        // A single SEMANTIC_CREATE event is posted, covering only this graphic.
        mm.postMediationEvents(new SimpleMediationEvent[] {
                               new MediationEvent(null, 
                                                  MediationManager.SEMANTIC_CREATE,
                                                  null, 
                                                  mediationSet) }); 
        
        // Finally the entity is added to the diagram's persistence unit, if one was found
        if (pUnit != null) {
          // pUnit is only set in the branch without the association dialog, so only that path adds
          // the entity here.
          EjbModelerUtils.addEntityToPersistenceUnit (pUnit, ejbEngine);
        }
      } else {
        // The wizard returned no engine, so the creation is aborted.
        createContext.abort();
      }
    }
  }
}
