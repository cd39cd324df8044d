/*
 * Configures diagram nodes for session beans. It registers itself as the overlay icon provider,
 * registers preferences with a presentation type and an options panel, and supplies a mediator and
 * a semantic model creator. When a session bean node is dropped on the diagram, the creator opens
 * the session EJB wizard for the current project and workspace and adds the returned bean to the
 * diagram. It then binds the graphic to an element reference for that bean and posts a
 * semantic-create mediation event. If the wizard returns no engine or the node cannot be created,
 * the creation is aborted.
 */
package oracle.jdeveloper.ejbmodeler.config;

import ilog.views.IlvGraphic;

import java.net.URL;
import java.util.HashSet;

import oracle.diagram.core.context.IdeContextPlugin;
import oracle.ide.Context;
import oracle.ide.editor.Editor;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.jdeveloper.ejbmodeler.mediator.SessionBeanMediator;
import oracle.jdeveloper.ejbmodeler.preference.EjbPreferences;
import oracle.jdeveloper.ejbmodeler.preference.ui.SessionBeanOptions;
import oracle.jdevimpl.ejb.ejbwiz.SessionEjbWizard;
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

public class SessionBeanConfig extends EjbModelerNodeConfig {
    @Override
    public void initConfig() {
        super.initConfig();
        putExtension(OverlayIconProvider.class, this);
        // Unlike relationships, session bean preferences add the CS_PRESENTATION_TYPE preference
        // type.
        putExtension(PreferencesProvider.class, new DefaultPreferencesProvider("ejb-sessionbean", EjbPreferences.EJB_SESSIONBEAN_PREFERENCES, new PreferenceType[]{BasePreferences.CS_PRESENTATION_TYPE}));
        putExtension(PanelContentHandler.class, new SessionBeanOptions("SessionBeanOptions"));
    }

    @Override
    public String getType() {
        return "SessionBeanEJB";
    }

    @Override
    public String getId() {
        return "SessionBeanEJB";
    }

    /**
     * Class.getResource resolves this absolute path on the class path and returns null if the
     * image is missing.
     */
    public URL getOverlayIcon() {
        return getClass().getResource("/oracle/jdeveloper/ejbmodeler/res/images/ejbSession.svg");
    }

    public Mediator createMediator() {
        return new SessionBeanMediator(this);
    }

    protected SemanticModelCreator createSemanticModelCreator() {
        return new SessionBeanModelCreator();
    }

    private class SessionBeanModelCreator implements SemanticModelCreator {
        /**
         * Requires an IdeContextPlugin on the diagram context and an Editor as the IDE view, since
         * both are cast without checks.
         */
        public void attachModel(CreateContext createContext) {
            IdeContextPlugin plugin = (IdeContextPlugin) createContext.getDiagramContext().getPlugin(IdeContextPlugin.class);
            Context ideContext = plugin.getContext();
            ModelerContext context = createContext.getModelerContext();
            Editor editor = (Editor) ideContext.getView();
            IlvGraphic graphic = createContext.getGraphic();
            Project project = ideContext.getProject();
            Workspace workSpace = ideContext.getWorkspace();
            // The wizard gets a new Context holding only the project and workspace taken from the
            // diagram's context.
            Context ejbContext = new Context();
            ejbContext.setProject(project);
            ejbContext.setWorkspace(workSpace);
            EjbEngine ejbEngine = SessionEjbWizard.showDialog(ejbContext);
            // The wizard's result is cast to SessionEngine, and node creation is attempted only
            // when the wizard returned an engine.
            if (ejbEngine != null && EjbModelerUtils.createSessionNodeOnDiagram(editor, (SessionEngine) ejbEngine)) {
                String ejbEngineId = ejbEngine.getEjbId();
                ElementReferenceFactory erf = context.getExtension(ElementReferenceFactory.class);
                ElementReference er = erf.createFromElement(new EjbEngineWrapper(ejbEngineId, "SessionBeanEJB"));
                // When skipDuplicateGraphics reports a duplicate, the graphic is left unbound, but
                // the creation event is still posted.
                if (!EjbModelerUtils.skipDuplicateGraphics(graphic, er)) {
                    context.getExtension(ElementReferenceManager.class).setElementReference(er, graphic);
                }
                HashSet<IlvGraphic> mediationSet = new HashSet<>();
                mediationSet.add(graphic);
                context.getExtension(MediationManager.class).postMediationEvents(new SimpleMediationEvent[]{new MediationEvent(null, MediationManager.SEMANTIC_CREATE, null, mediationSet)});
                return;
            }
            // Reached when the wizard returns no engine or the node cannot be created; the pending
            // creation is aborted.
            createContext.abort();
        }
    }
}
