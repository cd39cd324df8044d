/*
 * Configures diagram edges that stand for EJB 3 entity relationships, and moves a relationship in
 * the source code when an edge end is dragged to another node. initConfig registers the extensions
 * the modeler looks up, the EndFinder maps an Ejb3RelInfo to references for its end beans, and
 * both edge ends are accepted only on EntityEJB nodes. reparentLinkEnd wraps a
 * RelEdgeReparentCommand in a CommandProcessor transaction. The command removes the old
 * relationship from the old source entity, builds a new Ejb3RelInfo for the new bean pair and adds
 * it to the new source entity. Each source-file transaction commit is kept as an UndoableEdit, so
 * later redo and undo replay those edits instead of generating code again.
 */
package oracle.jdeveloper.ejbmodeler.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvPoint;

import java.beans.Introspector;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import oracle.diagram.framework.preference.PreferenceDefinition;
import oracle.ide.Ide;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.util.Assert;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.ejb.Ejb3RelInfo;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbFieldInfo;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.command.EjbModelerCommand;
import oracle.jdeveloper.ejbmodeler.explorer.EjbEdgeStructureDataCreator;
import oracle.jdeveloper.ejbmodeler.extensions.EjbEdgeEditPropertiesHandler;
import oracle.jdeveloper.ejbmodeler.extensions.EjbRelEdgeSemanticDeleteHandler;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.jdeveloper.ejbmodeler.mediator.RelationshipMediator;
import oracle.jdeveloper.ejbmodeler.preference.EjbPreferences;
import oracle.jdeveloper.ejbmodeler.preference.ui.RelationshipOptions;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.engine.EngineUtils;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.controller.edit.EditPropertiesHandler;
import oracle.modeler.controller.select.DefaultSelectionType;
import oracle.modeler.controller.select.SelectionType;
import oracle.modeler.dif.EdgeGraphicBridge;
import oracle.modeler.dif.EndFinder;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.preference.DefaultPreferencesProvider;
import oracle.modeler.preference.PreferenceType;
import oracle.modeler.preference.PreferencesProvider;
import oracle.modeler.preference.ui.PanelContentHandler;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.config.EdgeConfig;
import oracle.modeler.shape.config.EdgePropertyUpdater;
import oracle.modeler.shape.config.GraphicPropertyUpdater;
import oracle.modeler.shape.config.LinkEndAcceptor;
import oracle.modeler.shape.config.LinkEndReparentor;
import oracle.modeler.uml.config.AssociationGraphicBridge;
import oracle.modeler.uml.preference.UMLPreferences;

/**
 * Registers itself for both LinkEndAcceptor and LinkEndReparentor, so the acceptance and reparent
 * methods below are the ones the modeler calls for every relationship edge subclass.
 */
public class RelationshipConfig extends EdgeConfig implements LinkEndAcceptor, LinkEndReparentor {
    @Override
    protected void initConfig() {
        super.initConfig();
        putExtension(LinkEndAcceptor.class, this);
        putExtension(LinkEndReparentor.class, this);
        // Preferences are keyed "ejb-relationship" and use the EJB relationship preference set;
        // the empty PreferenceType array adds no further preference types.
        putExtension(PreferencesProvider.class, new DefaultPreferencesProvider("ejb-relationship", EjbPreferences.EJB_RELATIONSHIP_PREFERENCES, new PreferenceType[0]));
        putExtension(EditPropertiesHandler.class, new EjbEdgeEditPropertiesHandler());
        putExtension(SemanticDeleteHandler.class, new EjbRelEdgeSemanticDeleteHandler());
        // None of the subclasses shown override initConfig, so one-to-one, bidirectional and
        // one-to-many edges all report the same "RelationshipEdge" selection type.
        putExtension(SelectionType.class, new DefaultSelectionType("RelationshipEdge"));
        putExtension(PanelContentHandler.class, new RelationshipOptions("RelationshipOptions"));
    }

    /**
     * Resolves the edge's reference to an Ejb3RelInfo and returns a reference for each end bean id
     * that is set, this end first. A relationship with only thisEndBeanEngineId yields a
     * one-element array, and a reference that resolves to null yields null rather than an empty
     * array.
     */
    protected EndFinder createEndFinder() {
        return new EndFinder() {
            public ElementReference[] findEnds(ModelerContext modelerContext, ElementReference elementReference) {
                // The reference must resolve to an Ejb3RelInfo or to null; any other element makes
                // this cast throw.
                Ejb3RelInfo eri = (Ejb3RelInfo) elementReference.get(modelerContext.getIdeContext());
                if (eri != null) {
                    ElementReferenceFactory erf = modelerContext.getExtension(ElementReferenceFactory.class);
                    ArrayList<ElementReference> endRefs = new ArrayList<>();
                    if (eri.thisEndBeanEngineId != null) {
                        endRefs.add(erf.createFromElement(new EjbEngineWrapper(eri.thisEndBeanEngineId)));
                    }
                    if (eri.thatEndBeanEngineId != null) {
                        endRefs.add(erf.createFromElement(new EjbEngineWrapper(eri.thatEndBeanEngineId)));
                    }
                    return endRefs.toArray(new ElementReference[endRefs.size()]);
                }
                return null;
            }
        };
    }

    /**
     * Both arrays hold six entries and are matched by index: SHOW_STEREOTYPE drives "stereotype",
     * SHOW_NAME drives the three name labels, and ASSOCIATION_SHOW_CARDINALITY drives both
     * multiplicity labels. Adding a label means adding a preference at the same position.
     */
    protected GraphicPropertyUpdater createGraphicPropertyUpdater() {
        return new EdgePropertyUpdater(this, new PreferenceDefinition[]{UMLPreferences.SHOW_STEREOTYPE, UMLPreferences.SHOW_NAME, UMLPreferences.SHOW_NAME, UMLPreferences.SHOW_NAME, UMLPreferences.ASSOCIATION_SHOW_CARDINALITY, UMLPreferences.ASSOCIATION_SHOW_CARDINALITY}, new String[]{"stereotype", "name", "sourcename", "destinationname", "sourcemultiplicity", "destinationmultiplicity"});
    }

    protected EdgeGraphicBridge createGraphicBridge() {
        return new AssociationGraphicBridge(this);
    }

    /**
     * Default mediator; the one-to-one, bidirectional and one-to-many subclasses each return their
     * own mediator instead.
     */
    protected Mediator createMediator() {
        return new RelationshipMediator(this);
    }

    /**
     * Null here; each concrete subclass returns its edge name and uses the same string as its id.
     */
    public String getType() {
        return null;
    }

    @Override
    public String getId() {
        return null;
    }

    public boolean acceptOrigin(IlvPoint pt, IlvGraphic graphic) {
        return acceptNode(graphic);
    }

    /**
     * Only the destination node is checked, so it may be the same graphic as the origin, which
     * permits a relationship from an entity to itself.
     */
    public boolean acceptDestination(IlvPoint pt, IlvGraphic originNode, IlvGraphic destinationNode) {
        return acceptNode(destinationNode);
    }

    /**
     * Calling equals on the literal makes a graphic with no element reference type return false
     * instead of throwing.
     */
    private boolean acceptNode(IlvGraphic node) {
        Object type = ElementReferenceManager.getElementReferenceType(node);
        return "EntityEJB".equals(type);
    }

    protected StructureDataCreator createStructureDataCreator() {
        return new EjbEdgeStructureDataCreator();
    }

    public boolean canReparentLinkEnd(IlvLinkImage edge) {
        return true;
    }

    /**
     * Runs the reparent as one command inside a named CommandProcessor transaction. A return code
     * of 0 ends the transaction and reports success; any other code, or any exception from invoke,
     * aborts the transaction and reports failure.
     */
    public boolean reparentLinkEnd(IlvLinkImage edge, boolean isSourceChange, LinkEndReparentor.EdgeContext edgeContext) {
        RelEdgeReparentCommand command = new RelEdgeReparentCommand(edge, isSourceChange, edgeContext);
        CommandProcessor commandProcessor = CommandProcessor.getInstance();
        try {
            commandProcessor.beginTrans(EjbModelerArb.getString(EjbModelerArb.ENTITY_REL_REPARENTING_CMD));
            int retVal = commandProcessor.invoke(command);
            if (0 == retVal) {
                commandProcessor.endTrans();
                return true;
            }
            commandProcessor.abortTrans();
            return false;
        } catch (Exception ex) {
            Assert.printStackTrace(ex);
            commandProcessor.abortTrans();
            return false;
        }
    }

    /**
     * Undo is supported because the command records each source-file commit as an UndoableEdit
     * that its undo reverses.
     */
    public boolean supportsReparentLinkUndo() {
        return true;
    }

    /**
     * Captures everything it needs at construction: the old ends come from the edge itself and the
     * new ends from the edge context, each resolved to its EjbEngine, EntityEngine and bean
     * SourceClass.
     */
    private static class RelEdgeReparentCommand extends EjbModelerCommand {
        /**
         * Turned into a numeric id through Ide.findOrCreateCmdID, so all instances share one
         * command id.
         */
        private static final String COMMAND_ID = "EJBMODELER_ENTITYRELATIONSHIP_REPARENT_CMD";
        private SourceClass _oldSrcClass;
        private SourceClass _oldDstClass;
        private SourceClass _srcClass;
        private SourceClass _dstClass;
        private EjbEngine oldSrcEngine;
        private EjbEngine oldDstEngine;
        private EjbEngine srcEngine;
        private EjbEngine dstEngine;
        private EntityEngine oldSrcEntityEngine;
        private EntityEngine oldDstEntityEngine;
        private EntityEngine srcEntityEngine;
        private EntityEngine dstEntityEngine;
        private EjbModuleEngine eme;
        /**
         * The relationship as it stood before the reparent; its relType is carried over, and its
         * thatEndFieldInfo decides whether destination files are touched.
         */
        private Ejb3RelInfo oldEjb3RelInfo;
        /**
         * A set, so a file that is both the old and the new source, or both ends of a
         * self-relationship, is listed once.
         */
        private Set<Node> _affectedNodes;
        /**
         * Empty until the first doit; after that it holds the commits in execution order and also
         * marks later doit calls as redo.
         */
        private ArrayList<UndoableEdit> _undoableEdits;

        /**
         * Each old and new end graphic must map to an EjbEngine that has an entity engine, since
         * the lookups below cast and dereference the results without checks.
         */
        public RelEdgeReparentCommand(IlvLinkImage edge, boolean isSourceChange, LinkEndReparentor.EdgeContext edgeContext) {
            super(getCommandID(), 3);
            setContext(edgeContext.getIdeContext());
            Project project = edgeContext.getIdeContext().getProject();
            this.eme = EjbAppManager.getEjbModuleEngine(project);
            this.oldEjb3RelInfo = (Ejb3RelInfo) EjbModelerUtils.getObjectFromGraphic(edgeContext.getIdeContext(), edge);
            IlvGraphic oldSrcGraphic = edge.getFrom();
            this.oldSrcEngine = (EjbEngine) EjbModelerUtils.getObjectFromGraphic(edgeContext.getIdeContext(), oldSrcGraphic);
            this.oldSrcEntityEngine = this.oldSrcEngine.getEntityEngine();
            this._oldSrcClass = this.oldSrcEntityEngine.getBeanEngine().getSourceClass();
            IlvGraphic oldDstGraphic = edge.getTo();
            this.oldDstEngine = (EjbEngine) EjbModelerUtils.getObjectFromGraphic(edgeContext.getIdeContext(), oldDstGraphic);
            this.oldDstEntityEngine = this.oldDstEngine.getEntityEngine();
            this._oldDstClass = this.oldDstEntityEngine.getBeanEngine().getSourceClass();
            IlvGraphic fromGraph = edgeContext.getSourceGraphic();
            this.srcEngine = (EjbEngine) EjbModelerUtils.getObjectFromGraphic(edgeContext.getIdeContext(), fromGraph);
            this.srcEntityEngine = this.srcEngine.getEntityEngine();
            this._srcClass = this.srcEntityEngine.getBeanEngine().getSourceClass();
            this.dstEngine = (EjbEngine) EjbModelerUtils.getObjectFromGraphic(edgeContext.getIdeContext(), edgeContext.getDestinationGraphic());
            this.dstEntityEngine = this.dstEngine.getEntityEngine();
            this._dstClass = this.dstEntityEngine.getBeanEngine().getSourceClass();
            this._affectedNodes = new HashSet<>(4);
            this._affectedNodes.add(edgeContext.getIdeContext().getNode());
            // Destination files are listed only when the old relationship has a that-end field,
            // meaning it is bidirectional, because only then do removal and creation edit the
            // destination class. getEjb3RelInfo creates a new that-end field on exactly the same
            // condition.
            if (this._oldSrcClass != null) {
                this._affectedNodes.add(NodeFactory.find(this._oldSrcClass.getOwningSourceFile().getURL()));
            }
            if (this.oldEjb3RelInfo.thatEndFieldInfo != null) {
                this._affectedNodes.add(NodeFactory.find(this._oldDstClass.getOwningSourceFile().getURL()));
            }
            // The new source file is always affected because the new this-end field is always
            // added there.
            this._affectedNodes.add(NodeFactory.find(this._srcClass.getOwningSourceFile().getURL()));
            if (this.oldEjb3RelInfo.thatEndFieldInfo != null) {
                this._affectedNodes.add(NodeFactory.find(this._dstClass.getOwningSourceFile().getURL()));
            }
            this._undoableEdits = new ArrayList<>();
        }

        private static int getCommandID() {
            return Ide.findOrCreateCmdID(COMMAND_ID);
        }

        public int doit() throws Exception {
            // Edits recorded on the first run are replayed on redo
            if (this._undoableEdits.size() > 0) {
                for (UndoableEdit undoableEdit : this._undoableEdits) {
                    undoableEdit.redo();
                }
            } else {
                // One transaction serves both ends when the source and destination beans share a
                // file, as in a self-relationship; a second transaction is opened only for a
                // distinct destination file of a bidirectional relationship.
                SourceFile oldSrcFile = this.oldSrcEngine.getBeanEngine().getSourceFile();
                SourceFile oldDstFile = this.oldDstEngine.getBeanEngine().getSourceFile();
                oldSrcFile.beginTransaction();
                if (this.oldEjb3RelInfo.thatEndFieldInfo != null && !oldSrcFile.equals(oldDstFile)) {
                    oldDstFile.beginTransaction();
                }
                // Removing while the transactions are open puts the field changes on both sides
                // into the commits below.
                this.oldSrcEntityEngine.removeEjb3Relationship(this.oldEjb3RelInfo);
                // Edits are appended in the order old source, old destination, new source, new
                // destination; undo walks this order backwards.
                this._undoableEdits.add(oldSrcFile.getTransaction().commit());
                if (this.oldEjb3RelInfo.thatEndFieldInfo != null && !oldSrcFile.equals(oldDstFile)) {
                    this._undoableEdits.add(oldDstFile.getTransaction().commit());
                }
                SourceFile srcFile = this.srcEngine.getBeanEngine().getSourceFile();
                SourceFile dstFile = this.dstEngine.getBeanEngine().getSourceFile();
                // Built after the old relationship is removed, from the new source and destination
                // engines, keeping the old relationship type.
                Ejb3RelInfo newEjb3RelInfo = getEjb3RelInfo(this.srcEngine, this.dstEngine, this.oldEjb3RelInfo);
                srcFile.beginTransaction();
                if (newEjb3RelInfo.thatEndFieldInfo != null && !srcFile.equals(dstFile)) {
                    dstFile.beginTransaction();
                }
                this.srcEntityEngine.addEjb3Relationship(newEjb3RelInfo);
                this._undoableEdits.add(srcFile.getTransaction().commit());
                if (newEjb3RelInfo.thatEndFieldInfo != null && !srcFile.equals(dstFile)) {
                    this._undoableEdits.add(dstFile.getTransaction().commit());
                }
            }
            // Runs after both the first run and a redo; the 0 return is the success code that
            // reparentLinkEnd checks for.
            saveNonOpenNodes();
            return 0;
        }

        /**
         * Undoes the recorded edits newest first, so the new relationship is removed before the
         * old one is restored. Returns 1, without saving, when nothing was recorded or an edit
         * throws CannotUndoException.
         */
        public int undo() throws Exception {
            if (this._undoableEdits.size() > 0) {
                try {
                    for (int i = this._undoableEdits.size() - 1; i >= 0; i--) {
                        UndoableEdit undoableEdit = this._undoableEdits.get(i);
                        undoableEdit.undo();
                    }
                    saveNonOpenNodes();
                    return 0;
                } catch (CannotUndoException cuex) {
                    Assert.printStackTrace(cuex);
                    return 1;
                }
            }
            return 1;
        }

        public String getName() {
            return EjbModelerArb.getString(EjbModelerArb.ENTITY_REL_REPARENTING_CMD);
        }

        /**
         * The array order follows the HashSet iteration, not insertion order.
         */
        @Override
        public Node[] getAffectedNodes() {
            Node[] retArray = new Node[this._affectedNodes.size()];
            return this._affectedNodes.toArray(retArray);
        }

        /**
         * Builds a new relationship from the new source to the new destination. The this-end field
         * is named after the destination bean: a short name "Order" decapitalizes to "order" and
         * becomes "orderList", typed as java.util.List of the destination class, when relType ends
         * with "Many". The name is then made valid and unique among the source bean's fields.
         */
        private Ejb3RelInfo getEjb3RelInfo(EjbEngine srcEjbEngine, EjbEngine dstEjbEngine, Ejb3RelInfo oldEjb3RelInfo) {
            Ejb3RelInfo obj = new Ejb3RelInfo();
            EntityEngine srcEntityEngine = srcEjbEngine.getEntityEngine();
            EntityEngine dstEntityEngine = dstEjbEngine.getEntityEngine();
            obj.relType = oldEjb3RelInfo.relType;
            obj.thisEndBeanEngineId = srcEjbEngine.getEjbId();
            obj.thisEndBeanClass = srcEjbEngine.getEjbClass();
            obj.thisEndFieldInfo = new EjbFieldInfo();
            String thatBeanShortName = Introspector.decapitalize(EngineUtils.getShortName(dstEntityEngine.getBean()));
            if (obj.relType.endsWith("Many")) {
                thatBeanShortName = thatBeanShortName + "List";
            }
            thatBeanShortName = EjbModelerUtils.getValidFieldName(thatBeanShortName);
            String thisEfiName = EjbModelerUtils.getUniqueFieldName(srcEjbEngine.getFields(), thatBeanShortName);
            obj.thisEndFieldInfo.name = thisEfiName;
            if (obj.relType.endsWith("Many")) {
                obj.thisEndFieldInfo.type = "java.util.List<" + dstEntityEngine.getEjbClass() + ">";
            } else {
                obj.thisEndFieldInfo.type = dstEntityEngine.getEjbClass();
            }
            // Both generated fields are private with public accessors and are flagged as CMR
            // fields.
            obj.thisEndFieldInfo.modifiers = Modifier.PRIVATE;
            obj.thisEndFieldInfo.accessorModifiers = Modifier.PUBLIC;
            obj.thisEndFieldInfo.setCmrField(true);
            obj.thisEndFieldInfo.setExposeGetters(1);
            obj.thisEndFieldInfo.setExposeSetters(1);
            // The that-end bean is set even for a unidirectional relationship, so the EndFinder
            // still finds both ends.
            obj.thatEndBeanClass = dstEjbEngine.getEjbClass();
            obj.thatEndBeanEngineId = dstEjbEngine.getEjbId();
            // A that-end field is created only when the old relationship had one, so reparenting
            // keeps a relationship unidirectional or bidirectional as it was.
            if (oldEjb3RelInfo.thatEndFieldInfo != null) {
                obj.thatEndFieldInfo = new EjbFieldInfo();
                String thisBeanShortName = Introspector.decapitalize(EngineUtils.getShortName(srcEntityEngine.getBean()));
                // Checks for "Many" at offset 18 of relType; a relType shorter than 22 characters
                // fails the check, and the that-end field stays single-valued.
                if (obj.relType.startsWith("Many", 18)) {
                    thisBeanShortName = thisBeanShortName + "List";
                }
                EjbFieldInfo[] ef = null;
                // For a self-relationship the new field on this end must also be avoided
                if (srcEjbEngine.equals(dstEjbEngine)) {
                    int len = dstEjbEngine.getFields().length;
                    ef = new EjbFieldInfo[len + 1];
                    System.arraycopy(dstEjbEngine.getFields(), 0, ef, 0, len);
                    ef[len] = obj.thisEndFieldInfo;
                } else {
                    // For distinct beans, only the destination's existing fields are checked when
                    // choosing the that-end name.
                    int len = dstEjbEngine.getFields().length;
                    ef = new EjbFieldInfo[len];
                    System.arraycopy(dstEjbEngine.getFields(), 0, ef, 0, len);
                }
                thisBeanShortName = EjbModelerUtils.getValidFieldName(thisBeanShortName);
                String thatEfiName = EjbModelerUtils.getUniqueFieldName(ef, thisBeanShortName);
                obj.thatEndFieldInfo.name = thatEfiName;
                if (obj.relType.startsWith("Many", 18)) {
                    obj.thatEndFieldInfo.type = "java.util.List<" + srcEntityEngine.getEjbClass() + ">";
                } else {
                    obj.thatEndFieldInfo.type = srcEntityEngine.getEjbClass();
                }
                obj.thatEndFieldInfo.modifiers = Modifier.PRIVATE;
                obj.thatEndFieldInfo.accessorModifiers = Modifier.PUBLIC;
                obj.thatEndFieldInfo.setCmrField(true);
                obj.thatEndFieldInfo.setExposeGetters(1);
                obj.thatEndFieldInfo.setExposeSetters(1);
            }
            return obj;
        }
    }
}
