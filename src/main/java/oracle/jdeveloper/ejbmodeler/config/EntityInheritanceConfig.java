/*
 * Configures the diagram edge that draws an inheritance link between two entity or "JIDC" shapes
 * and keeps it in step with the Java source. initConfig registers the extensions the modeler looks
 * up for this edge: the model creator, this instance as link-end acceptor and reparentor,
 * preferences, delete handler, selection type and options panel. When a link is drawn,
 * acceptOrigin and acceptDestination gate its ends, then EntityInheritanceModelCreator validates
 * the pair and rewrites the derived class's superclass in one source transaction. Moving a link
 * end goes through reparentLinkEnd, which checks the new base and then runs RelEdgeReparentCommand
 * so the superclass change can be undone and redone.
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
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.Entity30Helper;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.command.EjbModelerCommand;
import oracle.jdeveloper.ejbmodeler.extensions.EntInhEdgeSemanticDeleteHandler;
import oracle.jdeveloper.ejbmodeler.id.EjbInheritWrapper;
import oracle.jdeveloper.ejbmodeler.mediator.EntityInheritanceMediator;
import oracle.jdeveloper.ejbmodeler.preference.EjbPreferences;
import oracle.jdeveloper.ejbmodeler.preference.ui.EntityInheritanceOptions;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.controller.select.DefaultSelectionType;
import oracle.modeler.controller.select.SelectionType;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.preference.DefaultPreferencesProvider;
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
 * The same instance is registered as its own LinkEndAcceptor and LinkEndReparentor in initConfig,
 * so the diagram calls back into the methods below when link ends are placed or moved.
 */
public class EntityInheritanceConfig extends EjbModelerEdgeConfig
    implements LinkEndAcceptor, LinkEndReparentor {

    public EntityInheritanceConfig() {
    }

    @Override
    protected void initConfig() {
        super.initConfig();
        putExtension(SemanticModelCreator.class,
                     createSemanticModelCreator());
        putExtension(LinkEndAcceptor.class, this);
        putExtension(LinkEndReparentor.class, this);
        // Preferences for this edge are keyed by "ejb-entityinheritance" and read from the
        // entity-inheritance preference set.
        putExtension(PreferencesProvider.class,
                     new DefaultPreferencesProvider("ejb-entityinheritance",
                                                    EjbPreferences.EJB_ENTITY_INHERITANCE_PREFERENCES));
        putExtension(SemanticDeleteHandler.class,
                     new EntInhEdgeSemanticDeleteHandler());
        // The selection type is keyed by getType(), so it matches the edge type string returned
        // below.
        putExtension(SelectionType.class,
                     new DefaultSelectionType(getType()));
        putExtension(PanelContentHandler.class,
                     new EntityInheritanceOptions("EntityInheritanceOptions"));
    }

    /**
     * Factory hook called from initConfig; a subclass can override it to attach a different
     * creator for newly drawn links.
     */
    protected SemanticModelCreator createSemanticModelCreator() {
        return new EntityInheritanceModelCreator();
    }

    /**
     * Builds the mediator for this edge and hands it this config instance.
     */
    protected Mediator createMediator() {
        return new EntityInheritanceMediator(this);
    }


    /**
     * getType and getId return the same string, which is also the key of the DefaultSelectionType
     * registered in initConfig.
     */
    public String getType() {
        return "EntityInheritanceEdge";
    }

    @Override
    public String getId() {
        return "EntityInheritanceEdge";
    }

    /*********************************
     *     Link handling             *
     *********************************/

    @Override
    public boolean acceptOrigin(IlvPoint point, IlvGraphic source) {

        // A link may only start on a shape whose element reference has type "EntityEJB" or "JIDC";
        // shapes with no reference, or of any other type, are refused. The point argument is not
        // consulted.
        ElementReference srcER = ElementReferenceManager.getElementReference(source);
        if (srcER == null) {
            return false;
        }

        if (!"EntityEJB".equals(srcER.getType()) && !"JIDC".equals(srcER.getType())) {
            return false;
        }
        
        return true;
    }

    @Override
    public boolean acceptDestination(IlvPoint point, IlvGraphic source,
                                     IlvGraphic destination) {
        // A shape cannot inherit from itself, so a link back to its own source is rejected before
        // any reference lookups.
        if (source.equals(destination)) {
            return false;
        }

        ElementReference srcER = ElementReferenceManager.getElementReference(source);
        ElementReference dstER = ElementReferenceManager.getElementReference(destination);
        // Both ends must carry a reference; if either is missing the link is refused by the final
        // return.
        if ((srcER != null) && (dstER != null)) {

            // Two "JIDC" ends are refused, so at least one end must be an entity shape: EntityEJB
            // to JIDC or JIDC to EntityEJB passes, JIDC to JIDC does not.
            if (("JIDC".equals(srcER.getType())) &&
                ("JIDC".equals(dstER.getType()))) {
                return false;
            }

            // The destination, which becomes the base class, must be "EntityEJB" or "JIDC"; the
            // source type is not rechecked here.
            if (!"EntityEJB".equals(dstER.getType()) && !"JIDC".equals(dstER.getType())) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the source class behind a shape. For "EntityEJB" shapes it goes through the EJB
     * engine to its bean class; for any other type, or when no entity engine is found, it falls
     * back to the object the element reference resolves to in the given context, cast to
     * SourceClass. Link creation, reparenting and the reparent command all use it for both ends.
     */
    private static SourceClass getSourceClass(IlvGraphic graphic,
                                              Context context) {
        ElementReference er = ElementReferenceManager.getElementReference(graphic);
        EjbEngine baseEjbEngine = null;
        if ("EntityEJB".equals(er.getType())) {
            baseEjbEngine = (EjbEngine)EjbModelerUtils.getObjectFromGraphic(context, graphic);
        }
        
        EntityEngine baseEntityEngine = null;
        if (baseEjbEngine != null) {
            baseEntityEngine = baseEjbEngine.getEntityEngine();
        }
        SourceClass baseClass = null;
        if (baseEntityEngine != null) {
            baseClass = baseEntityEngine.getBeanEngine().getSourceClass();
        } else {
            baseClass = (SourceClass)er.get(context);
        }
        return baseClass;
    }

    /**
     * Runs when a new inheritance link has been drawn: the from end is the derived class and the
     * to end is the base class. Each failed check shows a message and calls abort, and only after
     * every check passes is the derived class's superclass rewritten and the link bound to its
     * element reference.
     */
    protected static class EntityInheritanceModelCreator implements SemanticModelCreator {

        public void attachModel(CreateContext createContext) {

            IlvLinkImage link = (IlvLinkImage)createContext.getGraphic();
            Context ideContext = createContext.getIdeContext();

            ModelerContext context =  createContext.getModelerContext();
            Project project =
                context.getIdeContext().getProject();
            EjbAppManager.getEjbModuleEngine(project);

            // The origin pin (true) gives the derived shape and the other pin gives the base
            // shape.
            GraphicPin fromPin = GraphicPin.findPin(link, true);
            GraphicPin toPin = GraphicPin.findPin(link, false);

            ElementReference srcER = ElementReferenceManager.getElementReference(fromPin.getGraphic());
            ElementReference dstER = ElementReferenceManager.getElementReference(toPin.getGraphic());
            
            SourceClass derivedClass =
                EntityInheritanceConfig.getSourceClass(fromPin.getGraphic(),
                                                       ideContext);
            SourceClass baseClass =
                EntityInheritanceConfig.getSourceClass(toPin.getGraphic(),
                                                       ideContext);

            baseClass.getOwningSourceFile();
            SourceFile derivedFile = derivedClass.getOwningSourceFile();
            
            ElementReferenceFactory erf =
                context.getExtension(ElementReferenceFactory.class);
                
            // Slot 0 holds the derived end's id and slot 1 the base end's id; entity ends use
            // their EJB id, other ends the id of a reference built from the resolved Java class.
            // If that class resolves to null the slot stays null. The pair is then wrapped as the
            // edge's own element reference.
            String[] inheritanceEdgeEnds = new String[2];
            if ("EntityEJB".equals(srcER.getType())) {
                EjbEngine fromEngine = (EjbEngine)srcER.get(ideContext);
                EntityEngine derivedEngine = fromEngine.getEntityEngine();
                
                inheritanceEdgeEnds[0] = derivedEngine.getEjbId();
            } else {
                JavaClass jClass = (JavaClass)srcER.get(ideContext);
	            if (jClass != null) {
	                ElementReference jClassER = erf.createFromElement(jClass);
	                inheritanceEdgeEnds[0] = jClassER.getId();
	            }
            }

            if ("EntityEJB".equals(dstER.getType())) {
                EjbEngine toEngine = (EjbEngine) dstER.get(ideContext);
                EntityEngine baseEngine = toEngine.getEntityEngine();
                inheritanceEdgeEnds[1] = baseEngine.getEjbId();
            } else {
                JavaClass jClass = (JavaClass)dstER.get(ideContext);
	            if (jClass != null) {
	                ElementReference jClassER = erf.createFromElement(jClass);
	                inheritanceEdgeEnds[1] = jClassER.getId();
	            }
            }
           ElementReference er = erf.createFromElement(new EjbInheritWrapper(inheritanceEdgeEnds));
                     
            // Check for possible duplicate edge
           ElementReferenceManager erManager = context.getExtension(ElementReferenceManager.class);
            java.util.List graphics = erManager.getGraphics(er);           

            // The code treats any non-null list as an edge that already exists for this end pair,
            // so the new link is aborted after telling the user.
            if (graphics != null) {
                MessageDialog.information(null,
                                          EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_INHEDGE_ALREADYEXISTS),
                                          EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_ENTINH_CREATEERR_TITLE),
                                          null);
                createContext.abort();
                return;
            }


            String superclass = baseClass.getQualifiedName();
            // When the chosen base already extends another entity, an inheritance strategy must be
            // found for that hierarchy; a null strategy aborts creation with the "extend root"
            // message.
            if (Entity30Helper.extendsEntity(project, superclass)) {
                String inherStrategy =
                    Entity30Helper.getEntityInheritanceStrategy(project, superclass);
                if (inherStrategy == null) {
                    createContext.abort();
                    MessageDialog.information(null,
                                              EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_INHPAN_EXTROOT),
                                              EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_ENTINH_CREATEERR_TITLE),
                                              null);

                    return;

                }
            }

            SourceFactory sFactory = derivedFile.getFactory();
            // Both type references come from the derived file's factory; baseType becomes the new
            // superclass, while derivedType is only used in the reverse-link check below.
            SourceTypeReference baseType =
                sFactory.createType(baseClass.getQualifiedName());
            SourceTypeReference derivedType =
                sFactory.createType(derivedClass.getQualifiedName());

            // If the derived class already has a superclass, the user must confirm replacing it;
            // declining aborts and leaves the source untouched.
            if ((derivedClass.getSourceSuperclass() != null) &&
                !MessageDialog.confirm(null,
                                       EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_INHEDGE_ALREADYEXISTS2),
                                       EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_ENTINH_CREATEERR_TITLE),
                                       null)) {

                createContext.abort();
                return;
            }

            SourceTypeReference baseSuperClass =
                baseClass.getSourceSuperclass();

            // Rejects a two-class cycle: if B already extends A and the user draws A to B, the
            // base's superclass resolves to the derived type and the link is refused.
            if ((baseSuperClass != null) &&
                (baseSuperClass.getResolvedType().equals(derivedType.getResolvedType()))) {
                MessageDialog.information(null,
                                          EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_INHEDGE_REV_NOTALLOWED),
                                          EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_ENTINH_CREATEERR_TITLE),
                                          null);
                createContext.abort();
                return;
            }

            // The edit must sit between beginTransaction and commit on the derived file, which is
            // the only file changed here.
            derivedFile.beginTransaction();
            derivedClass.setSourceSuperclass(baseType);
            derivedFile.getTransaction().commit();

            // The link is bound to its element reference only after the source change is
            // committed, so an aborted attempt leaves nothing for a later duplicate check to find.
            erManager.setElementReference(er, link);
        }

    }
    
    /**
     * Return true if the target can be 'reparented'. The context can be used to
     * pull other things that may be needed for the reparent decision.
     * An example could be that you need model information about the drop target.
     * 
     * @param target target link to reparent to
     * @return true if can reparent
     */
    @Override
    public boolean canReparentLinkEnd(IlvLinkImage target) {
        // Every link end may be moved; the actual checks happen in reparentLinkEnd.
        return true;
    }
    
    /**
     * Return true if the target link has been and can be reparent.  This
     * will be called if canReparentLinkEnd returns true.
     * 
     * @param target target link to reparent to
     * @param isSrc true if the context object is source of link
     * @param context context object with details about where endings are going.
     * @return true if the target link has been reparented.
     */
    @Override
    public boolean reparentLinkEnd(IlvLinkImage target,
                                   boolean isSrc,
                                   EdgeContext context) {
        // target.getTo() is the current base shape and the destination graphic is where the base
        // end now goes; when both resolve to the same file, the base checks below are skipped.
        SourceClass baseClass =
            EntityInheritanceConfig.getSourceClass(target.getTo(),
                                                   context.getIdeContext());

        SourceFile baseFile = baseClass.getOwningSourceFile();

        SourceClass newBaseClass =
            EntityInheritanceConfig.getSourceClass(context.getDestinationGraphic(),
                                                   context.getIdeContext());

        SourceFile newBaseFile = newBaseClass.getOwningSourceFile();

        Project project = context.getIdeContext().getProject();

        if (!baseFile.equals(newBaseFile)) {
            // basefile change
            String superclass = newBaseClass.getQualifiedName();
            // A new base that already extends an entity needs an inheritance strategy, or the
            // reparent is refused.
            if (Entity30Helper.extendsEntity(context.getIdeContext().getProject(),
                                             superclass)) {
                String inherStrategy =
                    Entity30Helper.getEntityInheritanceStrategy(project,
                                                                superclass);
                if (inherStrategy == null) {
                    MessageDialog.information(null,
                                              EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_INHPAN_EXTROOT),
                                              EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_ENTINH_CREATEERR_TITLE),
                                              null);

                    return false;
                }
            } else {

                // Otherwise the new base is a root; an entity derived class that other entities
                // already extend is refused with the same message.
                SourceClass derivedClass =
                    EntityInheritanceConfig.getSourceClass(target.getFrom(),
                                                           context.getIdeContext());
                ElementReference er = ElementReferenceManager.getElementReference(target.getFrom());
                if (("EntityEJB".equals(er.getType())) &&  
                    EjbModelerUtils.isAnotherEntityExtendingThis(project,
                                                                 derivedClass)) {
                    MessageDialog.information(null,
                                              EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_INHPAN_EXTROOT),
                                              EjbModelerArb.getString(EjbModelerArb.EJB_MODELER_ENTINH_CREATEERR_TITLE),
                                              null);

                    return false;

                }
            }
        }

        // The change runs as a command inside a named CommandProcessor transaction. A non-zero
        // result or an exception aborts the transaction, and the link is not reparented.
        RelEdgeReparentCommand command = new RelEdgeReparentCommand(target, isSrc, context);
        CommandProcessor commandProcessor = CommandProcessor.getInstance();
        try {
            commandProcessor.beginTrans(EjbModelerArb.getString(EjbModelerArb.ENTINHEDGE_REPARENTING_CMD));
            int result = commandProcessor.invoke(command);

            if (0 == result) {
                commandProcessor.endTrans();
                return true;
            }
            commandProcessor.abortTrans();
        } catch (Exception ex) {
            // The stack trace is printed and the transaction is still aborted, so a failing
            // command leaves no transaction open.
            Assert.printStackTrace(ex);
            commandProcessor.abortTrans();
        }

        return false;
    }
    
    @Override
    public boolean supportsReparentLinkUndo() {
        // Reparenting can be undone because RelEdgeReparentCommand records the source edits it
        // commits.
        return true;
    }

    /**
     * Undoable command that moves an inheritance link end by rewriting superclass declarations.
     * The constructor captures the old and new derived and base classes while the link still
     * points at its old ends; the first doit applies the change and records the committed edits,
     * later doit calls redo them, and undo reverses them newest first.
     */
    private static class RelEdgeReparentCommand extends EjbModelerCommand {
        private static final String COMMAND_ID = "EJBMODELER_ENTITYINHERITANCE_REPARENT_CMD";

        private Project project;
        private SourceClass derivedClass;
        private SourceClass baseClass;
        private SourceClass newDerivedClass;
        private SourceClass newBaseClass;
        /**
         * Nodes reported as changed: the context node, the old derived class's file and, when the
         * derived class changes, the new one's file; a set lists each node once.
         */
        private Set<Node> _affectedNodes;
        /**
         * Filled by the first doit; its being non-empty switches later doit calls to redo and is
         * what lets undo do anything.
         */
        private ArrayList<UndoableEdit> _undoableEdits;

        public RelEdgeReparentCommand(IlvLinkImage target, boolean isSrc,
                                      EdgeContext edgeContext) {
            super(getCommandID(), 3);
            setContext(edgeContext.getIdeContext());

            project = edgeContext.getIdeContext().getProject();

            derivedClass =
                    EntityInheritanceConfig.getSourceClass(target.getFrom(),
                                                           edgeContext.getIdeContext());
            baseClass =
                    EntityInheritanceConfig.getSourceClass(target.getTo(),
                                                           edgeContext.getIdeContext());

            newDerivedClass =
                    EntityInheritanceConfig.getSourceClass(edgeContext.getSourceGraphic(),
                                                           edgeContext.getIdeContext());
            newBaseClass =
                    EntityInheritanceConfig.getSourceClass(edgeContext.getDestinationGraphic(),
                                                           edgeContext.getIdeContext());

            _affectedNodes = new HashSet<Node>(4);
            _affectedNodes.add(edgeContext.getIdeContext().getNode());
            _affectedNodes.add(NodeFactory.find(derivedClass.getOwningSourceFile().getURL()));

            if (!derivedClass.equals(newDerivedClass)) {
                _affectedNodes.add(NodeFactory.find(newDerivedClass.getOwningSourceFile().getURL()));
            }
            _undoableEdits = new ArrayList<UndoableEdit>();
        }

        /**
         * Looks up the IDE command id registered under COMMAND_ID, creating it on first use.
         */
        private static int getCommandID() {
            return Ide.findOrCreateCmdID(COMMAND_ID);
        }

        public int doit() throws Exception {

            SourceFile derivedFile = derivedClass.getOwningSourceFile();
            SourceFile newDerivedFile = newDerivedClass.getOwningSourceFile();

            // After the first run the recorded edits are redone in recording order instead of
            // rebuilding the change.
            if (_undoableEdits.size() > 0) {
                for (UndoableEdit undoableEdit : _undoableEdits) {
                    undoableEdit.redo();
                }

            } else {
                baseClass.getOwningSourceFile();
                newBaseClass.getOwningSourceFile();

                derivedFile.beginTransaction();
                // When the source end moved to another file, the old derived class loses its
                // superclass and the new derived class takes the old base; otherwise only the base
                // changes, so the derived class gets the new base in a single commit. For example,
                // moving the from end of A to B onto C clears A's superclass and makes C extend B.
                if (!derivedFile.equals(newDerivedFile)) {

                    derivedClass.setSourceSuperclass(null);
                    _undoableEdits.add(derivedFile.getTransaction().commit());

                    SourceFactory sFactory = newDerivedFile.getFactory();
                    SourceTypeReference baseType =
                        sFactory.createType(baseClass.getQualifiedName());

                    // The second file needs its own transaction, opened after the first one is
                    // committed; each commit's edit is recorded for undo.
                    newDerivedFile.beginTransaction();
                    newDerivedClass.setSourceSuperclass(baseType);
                    _undoableEdits.add(newDerivedFile.getTransaction().commit());

                } else {
                    SourceFactory sFactory = derivedFile.getFactory();
                    SourceTypeReference newBaseType =
                        sFactory.createType(newBaseClass.getQualifiedName());

                    derivedClass.setSourceSuperclass(newBaseType);

                    _undoableEdits.add(derivedFile.getTransaction().commit());
                }

            }
            saveNonOpenNodes();
            // Returning 0 reports success, which reparentLinkEnd takes as the signal to end the
            // transaction.
            return 0;
        }


        public int undo() throws Exception {
            if (_undoableEdits.size() > 0) {
                try {
                    // Edits are undone newest first, so in the two-file case the new derived class
                    // is restored before the old one.
                    for (int i = _undoableEdits.size() - 1; i >= 0; i--) {
                        UndoableEdit undoableEdit = _undoableEdits.get(i);
                        undoableEdit.undo();
                    }
                    saveNonOpenNodes();
                    return 0;

                } catch (CannotUndoException cuex) {
                    // A failed undo is logged and falls through to return 1, reporting failure; an
                    // empty edit list also returns 1.
                    Assert.printStackTrace(cuex);
                }
            }
            return 1;
        }

        public String getName() {
            return EjbModelerArb.getString(EjbModelerArb.ENTINHEDGE_REPARENTING_CMD);
        }

        @Override
        public Node[] getAffectedNodes() {
            Node[] retArray = new Node[_affectedNodes.size()];
            return _affectedNodes.toArray(retArray);
        }

    }

}
