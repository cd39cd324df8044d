/*
 * Defines a diagram edge that joins a session bean node to an entity bean node and generates EJB
 * 3.0 session facade code when the edge is drawn or moved. initConfig registers this object as the
 * acceptor and reparentor for the edge's ends, plus a model creator, delete handler, preferences,
 * selection type and options panel. Drawing an edge runs SessionFacadeModelCreator.attachModel. It
 * fills a Namespace with facade settings, runs Ejb30SessionFacadeBuilder, commits the bean source
 * transactions and binds an element reference to the link. Moving an end runs
 * RelEdgeReparentCommand inside a CommandProcessor transaction. The command records the committed
 * UndoableEdits, so redo and undo replay them instead of generating code again.
 */
package oracle.jdeveloper.ejbmodeler.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvPoint;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import oracle.diagram.framework.graphic.GraphicPin;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.util.Assert;
import oracle.ide.util.Namespace;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.ejb.cmp.CmpProperties;
import oracle.jdeveloper.ejbmodeler.command.EjbModelerCommand;
import oracle.jdeveloper.ejbmodeler.extensions.SessFacEdgeSemanticDeleteHandler;
import oracle.jdeveloper.ejbmodeler.id.EjbSessionFacadeWrapper;
import oracle.jdeveloper.ejbmodeler.mediator.SessionFacadeEdgeMediator;
import oracle.jdeveloper.ejbmodeler.preference.EjbPreferences;
import oracle.jdeveloper.ejbmodeler.preference.ui.SessionFacadeEdgeOptions;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.engine.EngineUtils;
import oracle.jdeveloper.resource.EJBArb;
import oracle.jdevimpl.ejb.codegen.SessionFacade30Options;
import oracle.jdevimpl.ejb.facade.SessionFacadeBuilder;
import oracle.jdevimpl.ejb.facade.SessionFacadeHelper;
import oracle.jdevimpl.ejb.facade.ejb30.Ejb30SessionFacadeBuilder;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.controller.select.DefaultSelectionType;
import oracle.modeler.controller.select.SelectionType;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.preference.DefaultPreferencesProvider;
import oracle.modeler.preference.PreferenceType;
import oracle.modeler.preference.PreferencesProvider;
import oracle.modeler.preference.ui.PanelContentHandler;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.CreateContext;
import oracle.modeler.shape.config.LinkEndAcceptor;
import oracle.modeler.shape.config.LinkEndReparentor;
import oracle.modeler.shape.config.SemanticModelCreator;

/**
 * Serves as the edge configuration and also as its own LinkEndAcceptor and LinkEndReparentor, so
 * the end checks and reparenting logic live on the same instance that initConfig registers.
 */
public class SessionFacadeEdgeConfig extends EjbModelerEdgeConfig implements LinkEndAcceptor, LinkEndReparentor
{
    @Override
    protected void initConfig()
    {
        // The base configuration is initialised first, and the edge-specific extensions below are
        // added on top of it.
        super.initConfig();

        putExtension(LinkEndAcceptor.class, this);
        putExtension(LinkEndReparentor.class, this);
        putExtension(SemanticModelCreator.class, createSemanticModelCreator());
        putExtension(SemanticDeleteHandler.class,new SessFacEdgeSemanticDeleteHandler());
        // Preferences are stored under the "ejb-sessionfacadeedge" key and the edge preference
        // set, with an empty PreferenceType array.
        putExtension(PreferencesProvider.class, new
           DefaultPreferencesProvider("ejb-sessionfacadeedge",
           EjbPreferences.EJB_SESSION_FACADE_EDGE_PREFERENCES, new PreferenceType[0]));
        putExtension(SelectionType.class, new DefaultSelectionType(getType()));
        putExtension(PanelContentHandler.class,
                new SessionFacadeEdgeOptions("SessionFacadeEdgeOptions")
            );
    }

    /**
     * Each call builds a new mediator bound to this configuration.
     */
    protected Mediator createMediator()
    {
        return new SessionFacadeEdgeMediator(this);
    }

  /**
   * Returns the unique type identifier assigned to the elements managed by this
   * configuration instance.
   *
   * @return Type identifier of the elements.
   */
    public String getType()
    {
        return "SessionFacadeEdge";
    }

    @Override
    public String getId()
    {
        // Returns the same string as getType, so the configuration id and the element type match.
        return "SessionFacadeEdge";
    }

    // From LinkEndAcceptor
    @Override
    public boolean acceptOrigin(IlvPoint point, IlvGraphic source)
    {
        // Only a graphic whose element reference type is "SessionBeanEJB" may start the edge; the
        // point is ignored.
        return acceptSession(source);
    }

    // From LinkEndAcceptor
    @Override
    public boolean acceptDestination(IlvPoint point, IlvGraphic source,
                                     IlvGraphic destination)
    {
        // Only an entity bean may end the edge; the point and source are ignored. Together with
        // acceptOrigin, this ensures the from pin is a session bean and the to pin an entity bean.
        // attachModel and the reparent command rely on that when they call getSessionEngine and
        // getEntityEngine.
        return acceptEntity(destination);
    }

    private boolean acceptSession(IlvGraphic node)
    {
        Object type = ElementReferenceManager.getElementReferenceType(node);
        // The literal comes first, so a graphic with no element reference type gives false instead
        // of throwing.
        return "SessionBeanEJB".equals(type);
    }

    private boolean acceptEntity(IlvGraphic node)
    {
        Object type = ElementReferenceManager.getElementReferenceType(node);
        return "EntityEJB".equals(type);
    }

    protected SemanticModelCreator createSemanticModelCreator()
    {
        return new SessionFacadeModelCreator();
    }

    /**
     * From LinkEndReparentor. Edge ends of this type may always be reparented.
     * @param target
     * @return true if the command succeeded
     */
    @Override
    public boolean canReparentLinkEnd(IlvLinkImage target)
    {
        return true;
    
    }

    /**
     * From LinkEndReparentor: reparent the edge via the model.
     * @param target
     * @param isSrc
     * @param context
     * @return true if the command succeeded
     */
    @Override
    public boolean reparentLinkEnd(IlvLinkImage target, boolean isSrc,
                            final LinkEndReparentor.EdgeContext context)
    {
        // The command reads both the current ends of the link and the requested new ends from the
        // context when it is built, before the transaction starts.
        final RelEdgeReparentCommand relReparentCmd = 
            new RelEdgeReparentCommand(target, isSrc, context);
        
        CommandProcessor commandProcessor = CommandProcessor.getInstance();
        try
        {
            // Opens a named transaction so that the command can be committed or aborted as one
            // step.
            commandProcessor.beginTrans(EjbModelerArb.getString(EjbModelerArb.SESSION_FACADE_REPARENTING_CMD));
        
            // A result of 0 is success, which matches doit returning 0. Any other result, such as
            // doit's 1 when no persistence unit is found, falls through to abortTrans.
            if(0 == commandProcessor.invoke(relReparentCmd))
            {
                commandProcessor.endTrans();
                return true;
            }
            commandProcessor.abortTrans();
        }
        catch(Exception ex)
        {
            // Exceptions are printed and not rethrown, so the caller sees only a false result.
            Assert.printStackTrace(ex);
            commandProcessor.abortTrans();
        }
                
        // The result is true only when the command succeeded.
        return false;
    }

    @Override
    public boolean supportsReparentLinkUndo()
    {
        // Undo is supported because RelEdgeReparentCommand keeps the UndoableEdits from its
        // commits.
        return true;
    }
    
    /**
     * Builds the semantic model for a newly drawn facade edge by generating facade code into the
     * session bean and binding an element reference to the link.
     */
    protected static class SessionFacadeModelCreator
        implements SemanticModelCreator
    {
        public void attachModel(CreateContext createContext)
        {
            IlvLinkImage link = (IlvLinkImage)createContext.getGraphic();
            Context ideContext = createContext.getIdeContext();
            ModelerContext context =
                createContext.getModelerContext();
            Project project = context.getIdeContext().getProject();
            EjbAppManager.getEjbModuleEngine(project);
            
            // The true pin is the source end (the session bean) and the false pin is the target
            // end (the entity bean), as guaranteed by the acceptor.
            GraphicPin fromPin = GraphicPin.findPin(link, true);
            GraphicPin toPin = GraphicPin.findPin(link, false);
            ElementReference srcER =
                ElementReferenceManager.getElementReference(fromPin.getGraphic());
            ElementReference dstER =
                ElementReferenceManager.getElementReference(toPin.getGraphic());
            EjbEngine fromEngine = (EjbEngine)srcER.get(ideContext);
            EjbEngine toEngine = (EjbEngine)dstER.get(ideContext);
            SessionEngine sessionEngine = fromEngine.getSessionEngine();
            EntityEngine entityEngine = toEngine.getEntityEngine();
            ElementReferenceFactory erf =
                context.getExtension(ElementReferenceFactory.class);
            // The element reference is keyed by the pair [session EJB id, entity EJB id], so each
            // session and entity pair maps to one facade edge.
            ElementReference er =
                erf.createFromElement(
                    new EjbSessionFacadeWrapper(new String[] {
                                                sessionEngine.getEjbId(),
                                                entityEngine.getEjbId()}));
            // If graphics already exist for this pair, a facade edge for it is on the diagram. The
            // creation is aborted and the user is told, so no code is generated twice.
            if (context.getExtension(ElementReferenceManager.class).getGraphics(er)
                != null)
            {
                createContext.abort();
                MessageDialog.information(
                    Ide.getMainWindow(),
                    EjbModelerArb.getString(EjbModelerArb.SESSION_FACADE_EXISTS_MESSAGE),
                    EjbModelerArb.getString(EjbModelerArb.SESSION_FACADE_EXISTS_TITLE),
                    null);
                return;
            }
            
            // The Namespace carries every input the builder reads: the project, the builder
            // itself, the entity to add and the session that receives the facade.
            Namespace namespace = new Namespace();
            CmpProperties.setProject(namespace, project);
            SessionFacadeBuilder builder = new Ejb30SessionFacadeBuilder(project);
            SessionFacadeHelper.setSessionFacadeBuilder(namespace, builder);
            SessionFacadeHelper.setAddEntityEngine(namespace, entityEngine);
            SessionFacadeHelper.setSessionEngine(namespace, sessionEngine);
            
            // The persistence unit is looked up from the settings just stored. Without one, no
            // facade is generated: the creation is aborted and a help-linked dialog is shown.
            String puName =
                SessionFacade30Options.findPersistenceUnitUsedBySession(namespace);
       
            if( puName == null )
            {
                createContext.abort();
                MessageDialog.information(Ide.getMainWindow(),
                    EJBArb.format(1420,puName), 
                                    "Invalid persistence unit", 
                    "f1_ejb3_sessfacade_invalidpersistunit_html");
                    
                return;
            }
            
            

            // The session's bean engine is the class into which initForModeler and generateFacade
            // write.
            SessionFacadeHelper.setClassEngine(namespace, sessionEngine.getBeanEngine());

            ((Ejb30SessionFacadeBuilder)builder).initForModeler(namespace);
                        
            // Transactions are opened only on the interfaces that exist. A session with no local
            // or remote interface skips that file both here and at commit time.
            if(sessionEngine.getLocalEngine() != null)
                EngineUtils.openTransaction(sessionEngine.getLocalEngine().getSourceFile());
            if(sessionEngine.getRemoteEngine() != null)
                EngineUtils.openTransaction(sessionEngine.getRemoteEngine().getSourceFile());
                
            // After generation, the bean, local and remote source transactions are committed in
            // that order. The UndoableEdits they return are discarded here, unlike in the reparent
            // command.
            builder.generateFacade(namespace);
            sessionEngine.getBeanEngine().getSourceFile().getTransaction().commit();

            if(sessionEngine.getLocalEngine() != null)
                sessionEngine.getLocalEngine().getSourceFile().getTransaction().commit();
            if(sessionEngine.getRemoteEngine() != null)
                sessionEngine.getRemoteEngine().getSourceFile().getTransaction().commit();
            // The reference is bound to the link only after the code has been generated. From then
            // on, the duplicate check above finds this edge for the same pair.
            context.getExtension(ElementReferenceManager.class).setElementReference(er,
                                                                                                               link);
        }
    }
    /**
     * Command for reparenting session facade edge endpoints.
     */
    private static class RelEdgeReparentCommand
        extends EjbModelerCommand
    {
        //
        // Unique command ID
        private static final String COMMAND_ID = "EJBMODELER_SESSIONFACADEEDGE_REPARENT_CMD";

        //
        // Project enclosing the edge which is being reparented.
        private Project project;
        
        /**
         * The session and entity at the link's current ends, read before the move.
         */
        private SessionEngine sessionEngine;
        private EntityEngine entityEngine;
        
        /**
         * The session and entity at the ends requested by the reparent gesture.
         */
        private SessionEngine newSessionEngine;
        private EntityEngine newEntityEngine;
        
        //
        // Nodes which may be modified by this command.
        private Set<Node> _affectedNodes;
        
        /// Container for undoableEdits
        private ArrayList<UndoableEdit> _undoableEdits;

        /**
         * Resolves both the old and the new engines up front, so doit runs from stored state and
         * does not need the graphics.
         */
        public RelEdgeReparentCommand(IlvLinkImage target, boolean isSrc, LinkEndReparentor.EdgeContext edgeContext)
        {
            super(getCommandID(), 3);
            Context ideContext = edgeContext.getIdeContext();
            setContext(ideContext);
            
            project = edgeContext.getIdeContext().getProject();
            EjbAppManager.getEjbModuleEngine(project);
            
            // The link has not been moved yet, so its own pins still give the old ends.
            GraphicPin fromPin = GraphicPin.findPin(target, true);
            GraphicPin toPin   = GraphicPin.findPin(target, false);
                    
            ElementReference srcER =
                ElementReferenceManager.getElementReference(fromPin.getGraphic());
            ElementReference dstER =
                ElementReferenceManager.getElementReference(toPin.getGraphic());
            EjbEngine fromEngine = (EjbEngine)srcER.get(ideContext);
            EjbEngine toEngine = (EjbEngine)dstER.get(ideContext);
            sessionEngine = fromEngine.getSessionEngine();
            entityEngine = toEngine.getEntityEngine();
            
            ElementReference newSrcER = 
                ElementReferenceManager.getElementReference(edgeContext.getSourceGraphic());
            ElementReference newDstER = 
                ElementReferenceManager.getElementReference(edgeContext.getDestinationGraphic());
            EjbEngine newFromEngine = (EjbEngine)newSrcER.get(ideContext);
            EjbEngine newToEngine = (EjbEngine)newDstER.get(ideContext);
            
            newSessionEngine = newFromEngine.getSessionEngine();
            newEntityEngine  = newToEngine.getEntityEngine();
            
            //
            // Initialize the Set used to manage affected nodes.
            _affectedNodes = new HashSet<Node>(4);
            
            // The affected nodes are the diagram node, the old session bean source and, when the
            // session changes, the new session bean source. Entity sources are not listed.
            _affectedNodes.add(edgeContext.getIdeContext().getNode());
            
            _affectedNodes.add(NodeFactory.find(fromEngine.getBeanEngine().getSourceFile().getURL()));
            
            if(!fromEngine.equals(newFromEngine))
                _affectedNodes.add(NodeFactory.find(newFromEngine.getBeanEngine().getSourceFile().getURL()));
            
            // An empty list marks the first run: doit generates code and fills it, and later runs
            // replay it.
            _undoableEdits = new ArrayList<UndoableEdit>();
        }

        private static int getCommandID()
        {
            // Looks up or registers the numeric command id for COMMAND_ID, so every instance
            // shares one id.
            return Ide.findOrCreateCmdID(COMMAND_ID);
        }

    /**
     * Regenerates the facades on first run, replays the recorded edits afterwards.
     * @return int
     */
        public int doit() throws Exception
        {
            // A non-empty list means doit has run before, so this is a redo. The recorded edits
            // are replayed in their original order instead of generating code again.
            if(_undoableEdits.size() > 0)
            {
                for(UndoableEdit undoableEdit : _undoableEdits)
                    undoableEdit.redo();
            }
            else
            {
                Namespace namespace = new Namespace();
                CmpProperties.setProject(namespace, project);
                
                SessionFacadeBuilder builder = new Ejb30SessionFacadeBuilder(project);
                SessionFacadeHelper.setSessionFacadeBuilder(namespace, builder);
                
                SourceFile sessionFile = sessionEngine.getBeanEngine().getSourceFile();
                // The session end changed, for example from S1→E to S2→E. First S1's facade is
                // generated with E removed, then S2's facade with E added. Both passes use
                // entityEngine, and newEntityEngine is not read in this branch.
                if(!sessionEngine.equals(newSessionEngine))
                {
                    SourceFile newSessionFile = newSessionEngine.getBeanEngine().getSourceFile();
                    SessionFacadeHelper.setRemoveEntityEngine(namespace, entityEngine);
                    SessionFacadeHelper.setSessionEngine(namespace, sessionEngine);
                    
                    SessionFacadeHelper.setClassEngine(namespace, sessionEngine.getBeanEngine());

                    ((Ejb30SessionFacadeBuilder)builder).initForModeler(namespace);
                    
                    if(sessionEngine.getLocalEngine() != null)
                        EngineUtils.openTransaction(sessionEngine.getLocalEngine().getSourceFile());
                    if(sessionEngine.getRemoteEngine() != null)
                        EngineUtils.openTransaction(sessionEngine.getRemoteEngine().getSourceFile());
                        
                    builder.generateFacade(namespace);

                    // Each commit's UndoableEdit is stored in order: bean, then local, then
                    // remote, for the old session and then for the new one. undo relies on this
                    // order.
                    _undoableEdits.add(sessionFile.getTransaction().commit());

                    if(sessionEngine.getLocalEngine() != null)
                        _undoableEdits.add(sessionEngine.getLocalEngine().getSourceFile().getTransaction().commit());
                    if(sessionEngine.getRemoteEngine() != null)
                        _undoableEdits.add(sessionEngine.getRemoteEngine().getSourceFile().getTransaction().commit());
                    
                    // The remove setting is cleared so that the second pass on the new session
                    // only adds the entity.
                    SessionFacadeHelper.setRemoveEntityEngine(namespace, null);
                    SessionFacadeHelper.setAddEntityEngine(namespace, entityEngine);
                    SessionFacadeHelper.setSessionEngine(namespace, newSessionEngine);
                    
                    String puName =
                        SessionFacade30Options.findPersistenceUnitUsedBySession(namespace);
               
                    // Returning 1 here makes reparentLinkEnd abort the transaction. By this point
                    // the old session's edits have already been committed and added to
                    // _undoableEdits.
                    if( puName == null )
                    {
                        MessageDialog.information(Ide.getMainWindow(),
                                                            EJBArb.format(1420,puName), 
                                                            "Invalid persistence unit", 
                            "f1_ejb3_sessfacade_invalidpersistunit_html");
                        return 1;
                    }
                    
                    
                    SessionFacadeHelper.setClassEngine(namespace, newSessionEngine.getBeanEngine());

                    ((Ejb30SessionFacadeBuilder)builder).initForModeler(namespace);

                    if(newSessionEngine.getLocalEngine() != null)
                        EngineUtils.openTransaction(newSessionEngine.getLocalEngine().getSourceFile());
                    if(newSessionEngine.getRemoteEngine() != null)
                        EngineUtils.openTransaction(newSessionEngine.getRemoteEngine().getSourceFile());
                        
                    builder.generateFacade(namespace);

                    _undoableEdits.add(newSessionFile.getTransaction().commit());

                    if(newSessionEngine.getLocalEngine() != null)
                        _undoableEdits.add(newSessionEngine.getLocalEngine().getSourceFile().getTransaction().commit());
                    if(newSessionEngine.getRemoteEngine() != null)
                        _undoableEdits.add(newSessionEngine.getRemoteEngine().getSourceFile().getTransaction().commit());
                }
                else
                {
                    // The session is unchanged, so a single pass on the same session both removes
                    // the old entity and adds the new one.
                    SessionFacadeHelper.setRemoveEntityEngine(namespace, entityEngine);
                    SessionFacadeHelper.setAddEntityEngine(namespace, newEntityEngine);
                    SessionFacadeHelper.setSessionEngine(namespace, sessionEngine);
                    
                    SessionFacadeHelper.setClassEngine(namespace, sessionEngine.getBeanEngine());

                    ((Ejb30SessionFacadeBuilder)builder).initForModeler(namespace);
                
                    if(sessionEngine.getLocalEngine() != null)
                        EngineUtils.openTransaction(sessionEngine.getLocalEngine().getSourceFile());
                    if(sessionEngine.getRemoteEngine() != null)
                        EngineUtils.openTransaction(sessionEngine.getRemoteEngine().getSourceFile());
                    
                    builder.generateFacade(namespace);
                    
                    _undoableEdits.add(sessionFile.getTransaction().commit());

                    if(sessionEngine.getLocalEngine() != null)
                        _undoableEdits.add(sessionEngine.getLocalEngine().getSourceFile().getTransaction().commit());
                    if(sessionEngine.getRemoteEngine() != null)
                        _undoableEdits.add(sessionEngine.getRemoteEngine().getSourceFile().getTransaction().commit());
                }
            }

            // Runs after both first-run branches and after a redo, once all edits are in place.
            saveNonOpenNodes();

            return 0;
        }

        /**
         * Reverts the recorded edits. It returns 1 when nothing was recorded, and also when an
         * edit cannot be undone.
         */
        public int undo() throws Exception
        {
            if( _undoableEdits.size() > 0 )
            {
                try
                {
                    // The edits are undone in reverse order of recording, so the last commit is
                    // reverted first and each earlier edit sees the state it produced.
                    for(int i = _undoableEdits.size() -1; i >= 0; i--)
                    {
                        UndoableEdit undoableEdit = _undoableEdits.get(i);
                        undoableEdit.undo();
                    }
                    saveNonOpenNodes();

                }
                catch( CannotUndoException cuex )
                {
                    // On failure, the edits undone before the exception stay undone and the rest
                    // are left in place.
                    Assert.printStackTrace(cuex);
                    return 1;
                }

                return 0;
            }
            else
            {
                return 1;
            }
        }

        public String getName()
        {
            // The command name is the same resource string used as the transaction name in
            // reparentLinkEnd.
            return EjbModelerArb.getString(EjbModelerArb.SESSION_FACADE_REPARENTING_CMD);
        }

        /**
         * Get the nodes affected by this command.
         *
         * @return nonrepeating Node[]
         */
        @Override
        public Node[] getAffectedNodes()
        {
            // The array is built from the set, so each node appears once even when the same node
            // was added twice.
            Node[] retArray = new Node[_affectedNodes.size()];
            return _affectedNodes.toArray(retArray);
        }
    }
}
