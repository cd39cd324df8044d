/*
 * Configures the diagram node for message-driven beans. initConfig registers this instance as the
 * overlay icon provider, plus preferences and an options panel. When a node is created, the model
 * creator opens the message-driven bean wizard, binds the new bean to the shape and posts a
 * semantic-create mediation event, or aborts the new shape if the wizard returns no engine.
 */
package oracle.jdeveloper.ejbmodeler.config;

import ilog.views.IlvGraphic;

import java.net.URL;
import java.util.HashSet;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.jdeveloper.ejbmodeler.mediator.MDBeanMediator;
import oracle.jdeveloper.ejbmodeler.preference.EjbPreferences;
import oracle.jdeveloper.ejbmodeler.preference.ui.MDBeanOptions;
import oracle.jdevimpl.ejb.ejbwiz.MessageDrivenEjbWizard;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.mediation.SimpleMediationEvent;
import oracle.modeler.preference.BasePreferences;
import oracle.modeler.preference.DefaultPreferencesProvider;
import oracle.modeler.preference.PreferencesProvider;
import oracle.modeler.preference.ui.PanelContentHandler;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.CreateContext;
import oracle.modeler.shape.config.OverlayIconProvider;
import oracle.modeler.shape.config.SemanticModelCreator;

public class MDBeanConfig extends EjbModelerNodeConfig {

    public MDBeanConfig() {
    }

    @Override
    public void initConfig() {
        super.initConfig();

        // This instance serves as the overlay icon provider through getOverlayIcon below.
        putExtension(OverlayIconProvider.class, this);
        // Preferences are keyed by "ejb-mdbean" and pass the presentation type constant along with
        // the bean preference set.
        putExtension(PreferencesProvider.class,
                     new DefaultPreferencesProvider("ejb-mdbean",
                                                    EjbPreferences.EJB_MDBEAN_PREFERENCES,
                                                    BasePreferences.CS_PRESENTATION_TYPE));
        putExtension(PanelContentHandler.class,
                     new MDBeanOptions("MDBeanOptions"));
    }


    /**
     * Type and id are the same string, which also types the EjbEngineWrapper built in the model
     * creator.
     */
    @Override
    public String getType() {
        return "MessageDrivenBeanEJB";
    }

    @Override
    public String getId() {
        return "MessageDrivenBeanEJB";
    }

    public URL getOverlayIcon() {
        // Resolved against the class path, so the result is null if the resource is missing.
        return getClass().getResource("/oracle/jdeveloper/ejbmodeler/res/images/ejbMessage.svg");
    }

    public Mediator createMediator() {
        return new MDBeanMediator(this);
    }

    protected SemanticModelCreator createSemanticModelCreator() {
        return new MDBeanModelCreator();
    }

    private class MDBeanModelCreator implements SemanticModelCreator {

        public void attachModel(CreateContext createContext) {
            ModelerContext context = createContext.getModelerContext();
            IlvGraphic graphic = createContext.getGraphic();

            Project project = context.getIdeContext().getProject();
            Workspace workSpace =
                context.getIdeContext().getWorkspace();

            // The wizard gets a fresh Context carrying only the project and workspace of the
            // diagram.
            Context ejbContext = new Context();
            ejbContext.setProject(project);
            ejbContext.setWorkspace(workSpace);
            EjbEngine ejbEngine =
                MessageDrivenEjbWizard.showDialog(ejbContext);

            // A null engine from the wizard aborts the new shape, so no reference or event is
            // produced.
            if (ejbEngine != null) {
                String ejbEngineId = ejbEngine.getEjbId();
                ElementReferenceFactory erf =
                    context.getExtension(ElementReferenceFactory.class);
                ElementReference er = erf.createFromElement(new EjbEngineWrapper(ejbEngineId, "MessageDrivenBeanEJB"));
                // The reference is bound to the graphic unless skipDuplicateGraphics says to skip
                // it; the mediation event is posted either way.
                if (!EjbModelerUtils.skipDuplicateGraphics(graphic, er))
                    context.getExtension(ElementReferenceManager.class).setElementReference(er,
                                                                                                                                     graphic);

                // The create event names just this one graphic.
                HashSet<IlvGraphic> mediationSet =
                    new HashSet<IlvGraphic>();
                mediationSet.add(graphic);
                context.getExtension(MediationManager.class).postMediationEvents(new SimpleMediationEvent[] {
                                                     new MediationEvent(null,
                                                                        MediationManager.SEMANTIC_CREATE, null,
                                                                        mediationSet)});
            }
            else
                createContext.abort();

        }

    }
}
