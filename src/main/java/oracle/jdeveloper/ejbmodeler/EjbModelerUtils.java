package oracle.jdeveloper.ejbmodeler;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.IlvGraphicEnumeration;
import ilog.views.IlvManagerView;
import ilog.views.IlvRect;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.dif.Diagram;
import oracle.diagram.dif.DiagramElement;
import oracle.diagram.dif.DiagramIdeNode;
import oracle.diagram.dif.JViewsGraphicMap;
import oracle.diagram.dif.Property;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.Editor;
import oracle.ide.index.Index;
import oracle.ide.index.IndexManager;
import oracle.ide.index.QueryCriteria;
import oracle.ide.index.task.BackgroundTask;
import oracle.ide.model.ContentSet;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.ProjectContent;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.util.Assert;
import oracle.ide.util.IdeUtil;
import oracle.javatools.data.HashStructure;
import oracle.javatools.db.DBObjectProvider;
import oracle.javatools.db.DBObjectProviderFactory;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaAnnotation;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceSuperclassClause;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.deploy.DeployException;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbFieldInfo;
import oracle.jdeveloper.ejb.EjbModuleContainer;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EjbUtils;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejb.PersistenceProviderWrapper;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.ejb.SessionFacadeFactory;
import oracle.jdeveloper.ejbmodeler.id.EjbElementReference;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.engine.EngineUtils;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.OfflineDBUtil;
import oracle.jdeveloper.offlinedb.browser.ProviderNode;
import oracle.jdeveloper.offlinedb.model.DataTypeSettings;
import oracle.jdeveloper.offlinedb.model.OfflineDBProjectSettings;
import oracle.jdeveloper.offlinedb.model.ProviderSettings;
import oracle.jdeveloper.offlinedb.transfer.OfflineTransferHelper;
import oracle.jdeveloper.xml.wl.jdbc.JdbcDataSourceParams;
import oracle.jdeveloper.xml.wl.jdbc.JdbcDriverParams;
import oracle.jdeveloper.xml.wl.jdbc.WeblogicJdbc;
import oracle.jdeveloper.xml.wl.jdbc.WeblogicJdbcNode;
import oracle.jdeveloper.xml.wl.jdbc.WeblogicJdbcUtil;
import oracle.modeler.addin.ModelerEditor;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.dif.NodeGraphicBridge;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.mediation.SimpleMediationEvent;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.toplink.workbench.addin.TopLinkAddin;
import oracle.toplink.workbench.addin.application.TopLinkContextManager;
import oracle.toplink.workbench.addin.application.TopLinkPersistenceConfigurationContext;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceConfiguration;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceUnit;
import oracle.toplink.workbench.mappingsmodel.meta.MWClass;

/**
 * The EJBModeler Utilities.
 */
public class EjbModelerUtils {
    /**
     * This is the diagram property key under which the offline provider's settings ID is stored.
     * It is shared by getProvider and setProvider.
     */
    private static final String PROVIDER_ID = "ejbmodeler.provider_id"; // NOI18N

    /**
     * Determines the super class of an EJB.
     *
     * @param engine The EJB to check.
     * @return The super class name.
     */
    public static String getSuperClass(EjbEngine engine) {
        // Any missing link in the chain, from the engine to the superclass reference, yields null.
        if (engine != null) {
            SourceClass sourceClass = engine.getBeanEngine().getSourceClass();
            if (sourceClass != null) {
                SourceSuperclassClause sourceSuperclassClause = sourceClass.getSuperclassClause();
                if (sourceSuperclassClause != null) {
                    SourceTypeReference superClass = sourceSuperclassClause.getSourceSuperclass();
                    if (superClass != null) {
                        return superClass.getName();
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }

            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns the provided EJB engine type as translated String.
     * Returns null if the engine contains an unknown/invalid type.
     *
     * @param engine An EJB engine from which to extract the EJB type
     * @return the translated String for the EJB type.
     */
    public static String getEjbTypeAsString(EjbEngine engine) {
        // engine must not be null here, unlike in getSuperClass. Type codes other than 1, 2 and 4
        // give null.
        switch (engine.getEjbType()) {
            case 2: // entity
                return EjbModelerArb.getString(EjbModelerArb.ENTITY);
            case 4: // message driven
                return EjbModelerArb.getString(EjbModelerArb.MESSAGE_DRIVEN_BEAN);
            case 1: // session
                return EjbModelerArb.getString(EjbModelerArb.SESSION_BEAN);
            default:
                return null;        // Should never get here unless an invalid EJB type is passed in.
        }                
    }

    /**
     * Looks for an offline provider in the given diagram
     * <p>
     * This looks in the diagram for a datastructure containing the provider id.
     * If found, the node associated with this diagram looks for the offline
     * database that has the id.
     * </p>
     *
     * @param context The context to check for the provider id.
     * @param prompt True to create a default provider from the connection name
     *    if no provider is found, false to use the provider of the context.
     * @param connName the connection name that should be used when created a default
     *    provider. See prompt for more details.
     * @return The found provider
     */
    public static OfflineDBObjectProvider getProvider(Context context,
                                                      boolean prompt,
                                                      String connName) {

        if (context == null)
            return null;

        Diagram diagram = null;
        try {
            // A node that is not a DiagramIdeNode, or a null node, ends up here, and no provider
            // is returned.
            diagram = ((DiagramIdeNode)context.getNode()).getDiagram();
        } catch (Exception e) {
            Assert.printStackTrace(e);
            return null;
        }

        String diagId = null;
        // The labelled block lets the break leave both the loop and the if at once. The first
        // property with PROVIDER_ID wins, and diagId stays null when the diagram has none.
        findDiagramId:
        if (diagram != null) {

            for (Iterator<Property> iter = diagram.properties(); iter.hasNext();) {
                Property prop = iter.next();
                if (PROVIDER_ID.equals(prop.getKey())) {
                    diagId = prop.getValue();
                    break findDiagramId;
                }
            }
        }

        OfflineDBObjectProvider prv = null;
        if (diagId != null) {
            prv = OfflineDBObjectProvider.findProvider(context.getProject(),
                                                       diagId);
        }

        // These are the fallbacks when the diagram holds no id, or holds an id with no matching
        // provider. With prompt set and a non-empty connName, a default offline database is built
        // from that connection. Any failure there leaves prv null. Otherwise the provider of the
        // context is used.
        if (prv == null) {
            if (prompt && ModelUtil.hasLength(connName)) {
                try {
                    DBObjectProvider db =
                        DBObjectProviderFactory.findOrCreateProvider(connName);
                    prv =
                            createDefaultOfflineDatabase(context.getProject(),
                                                         db, connName);
                } catch (Exception ignored) {
                    // Do nothing
                }
            } else {
                prv = OfflineDBObjectProvider.getDBObjectProvider(context);
            }

            // The provider found by a fallback is written back to the diagram, so the next call
            // resolves it through diagId.
            if (prv != null) {
                setProvider(context, prv);
            }
        }
        return prv;
    }

    public static void setProvider(Context context, DBObjectProvider prv) {

        Diagram diagram = null;
        try {
            diagram = ((DiagramIdeNode)context.getNode()).getDiagram();
        } catch (Exception e) {
            Assert.printStackTrace(e);
            return;
        }

        // Only offline providers are recorded, because the stored value is the ID of their
        // settings. Any other provider leaves the diagram unchanged.
        if (prv != null && prv instanceof OfflineDBObjectProvider) {
            OfflineDBObjectProvider offline =
                (OfflineDBObjectProvider)prv;

            // A property the diagram holds already takes the new ID, since the first one wins.
            for (Iterator<Property> iter = diagram.properties(); iter.hasNext();) {
                Property prop = iter.next();
                if (PROVIDER_ID.equals(prop.getKey())) {
                    prop.setValue(offline.getSettings().getID());
                    return;
                }
            }
            Property prop = new Property();
            prop.setKey(PROVIDER_ID);
            prop.setValue(offline.getSettings().getID());
            diagram.addProperty(prop);
        }
    }

    /**
     * Checks if a JavaSource node is part of an EJB module.
     *
     * @param jsn The JavaSourceNode to test
     * @return <code>true</code> if the JavaSourceNode is in an EJB module.
     */
    public static boolean isEJBJavaSourceNode(JavaSourceNode jsn) {
        // The project is taken from the last active navigator rather than from jsn. The overload
        // below takes the project explicitly.
        EjbModuleContainer emc =
            EjbAppManager.getEjbModuleContainer(Ide.getLastActiveNavigator().getContext().getProject());
        if (emc.getEjbModuleEngine().getEjb30Engine( jsn) != null) {
            return true;
        }

        return false;
    }

    public static boolean isEJBJavaSourceNode(Project project,
                                              JavaSourceNode jsn) {
        EjbModuleContainer emc = EjbAppManager.getEjbModuleContainer(project);
        if (emc.getEjbModuleEngine().getEjb30Engine(jsn) != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns the correct icon for the EJB type.
     * @param ejbEngine The EJB engine
     * @return The icon
     */
    public static Icon getEjbIcon(EjbEngine ejbEngine) {

        Icon retVal = null;

        // An unknown type code leaves the icon null.
        switch (ejbEngine.getEjbType()) {
            case 1: // session
                retVal = EjbModelerArb.getIcon(EjbModelerArb.ICON_EJBSESSION);
                break;
            case 2: // entity
                retVal = EjbModelerArb.getIcon(EjbModelerArb.ICON_EJBENTITY);
                break;
            case 4: // message driven
                retVal = EjbModelerArb.getIcon(EjbModelerArb.ICON_EJBMESSAGE);
                break;
        }

        return retVal;

    }

    /**
     * Returns the engine ID of the super class for the given EJB Entity engine.
     * @param context The <code>ModelerContext</code> to access the current project.
     * @param engine The <code>EntityEngine</code> to lookup for its super class.
     * @param superClass The super class name.
     * @return The engine ID.
     */
    public static String getSuperClassEngineID(ModelerContext context,
                                                EntityEngine engine,
                                                String superClass) {

        String superClassEngineID = null;
        Project project = context.getIdeContext().getProject();
        EjbModuleEngine eme =
            EjbAppManager.getEjbModuleEngine(project);
        String ejbClass = engine.getEjbClass();
        StringBuffer sb = new  StringBuffer();
        // ejbClass must be package-qualified. Without a '.', lastIndexOf returns -1 and substring
        // throws. The superclass is assumed to live in the same package as the bean:
        // "pkg.app.EmpBean" with superClass "BaseBean" looks up "pkg.app.BaseBean".
        sb.append(ejbClass.substring(0,ejbClass.lastIndexOf('.')));
        sb.append('.');
        sb.append(superClass);
        // The result is null when no EJB in the module has that class name.
        EjbEngine superClassEngine = eme.getEjbEngine(sb.toString());
         if (superClassEngine != null) {
            superClassEngineID = superClassEngine.getEjbId();
        }

        return superClassEngineID;
    }

    /**
     * Returns the associated <code>JavaClass</code> to an EJB super class.
     * @param context The <code>ModelerContext</code> to access the current project.
     * @param engine The <code>EjbEngine</code> to lookup for its super class.
     * @param superClass The name of the EJB super class.
     * @return The associated <code>JavaClass</code> of the <code>EjbEngine</code>'s
     * super class.
     */
    public static JavaClass getJavaClass(ModelerContext context,
                                           EntityEngine engine,
                                           String superClass) {
        JavaManager jManager =
            JavaManager.getJavaManager(context.getIdeContext().getProject());
        String ejbClass = engine.getEjbClass();
        StringBuffer sb = new  StringBuffer();
        // This builds the same package-relative name as getSuperClassEngineID, for example
        // "pkg.app.EmpBean" plus "BaseBean" gives "pkg.app.BaseBean". It throws if ejbClass has no
        // '.'.
        sb.append(ejbClass.substring(0,ejbClass.lastIndexOf('.')));
        sb.append('.');
        sb.append(superClass);
        String fqClassName = sb.toString();
        return jManager.getClass(fqClassName);
    }

     /**
      * Returns the object represented by the <code>IlvGraphic</code>.
      * @param context The <code>Context</code> of the given object.
      * @param graphic The <code>IlvGraphic</code> to get the associated object.
      * @return The object represented by the <code>IlvGraphic</code>.
      */
     public static Object getObjectFromGraphic(Context context, IlvGraphic graphic) {

         ElementReference er =
             ElementReferenceManager.getNearestElementReference(graphic);
         // The instanceof test also rejects null. Only EJB element references are resolved against
         // the context.
         if (er != null && er instanceof EjbElementReference) {
             return er.get(context);
         }
         return null;
     }

    /**
     * Calculates the package name for classes created within this diagram;
     * This method is for new classes, not existing classes.
     *
     * @param editor The ModelerEditor for the diagram being used to
     *  generate class names
     * @return the package name. May return null if the given directory is
     *  not congruent with any of the project source roots, or if the
     *  diagram is not stored on the file system.
     */
    public static String getDiagramBasePackage(ModelerEditor editor) {
        return
            getDiagramBasePackage(editor.getContext());
    }

    /**
     * Calculates the package name for classes created within this diagram;
     * This method is for new classes, not existing classes.
     *
     * @param context The Context for the diagram being used to
     *  generate class names
     * @return the package name. May return null if the given directory is
     *  not congruent with any of the project source roots, or if the
     *  diagram is not stored on the file system.
     */
    public static String getDiagramBasePackage(Context context) {
        // The package comes from the folder holding the diagram file, relative to the project's
        // content roots. For a diagram in <root>/model/ejb, "model/ejb" becomes "model.ejb" before
        // EngineUtils.getPackage. The result is null when the folder lies under no root.
        URL folderURL = URLFileSystem.getParent(context.getNode().getURL());

        URLPath contentRootPath =
            ProjectContent.getInstance(context.getProject()).getAllContents().getAllRootDirs();
        String relSpec =
            contentRootPath.toShortestRelativePath(folderURL);
        if (relSpec != null) {
            relSpec = relSpec.replace('/', '.');
            return EngineUtils.getPackage(relSpec);
        } else {
            return null;
        }
    }

    /**
     * Determines a unique name for a field.
     * @param thisFields The fields to compare.
     * @param oldEfiName The name to use if available.
     * @return The unique name.
     */
    public static String getUniqueFieldName(EjbFieldInfo[] thisFields,
                                            String oldEfiName) {

        String thisEfiName = oldEfiName;

        if (thisFields == null) {
            return thisEfiName;
        }

        int i = 1;
        for (int j = 0; j < thisFields.length; j++) {
            if (thisFields[j].name.equals(thisEfiName)) {
                // Setting j to -1 restarts the scan at index 0 after the loop's j++, so each new
                // candidate is checked against every field again. The counter is always appended
                // to the original name, never to the last candidate. For fields "id" and "id1"
                // with oldEfiName "id", "id1" is tried next and clashes, so the result is "id2".
                thisEfiName = oldEfiName + (i++);
                // rescan all fields with the new candidate
                j = -1;
            }
        }

        return thisEfiName;

    }

    /**
      * Determines a valid name for a field.
      * @param oldEfiName The name to use if available.
      * @return The valid name.
      */
     public static String getValidFieldName(String oldEfiName) {

         // Both rejected cases append "1" once, and the result is not checked again: "class"
         // becomes "class1".
         if (!IdeUtil.isJavaIdentifier(oldEfiName)) {
             return oldEfiName + "1";
         }
         if (IdeUtil.isJavaReservedWord(oldEfiName)) {
             return oldEfiName + "1";
         }

         return oldEfiName;

     }

    /**
     * If another element was previously added to the diagram with value same as newER, delete newGraphic and return true.
     *
     * @param newGraphic The newly added graphic.
     * @param newER The element reference of the new graphic.
     * @return true if the new graphic was a duplicate and has been deleted.
     */
    public static boolean skipDuplicateGraphics(IlvGraphic newGraphic,
                                              ElementReference newER) {

        // Graphics count as duplicates when their element references have equal string forms. On
        // the first match the new graphic is removed and the older one is kept.
        String newERStr = newER.toString();

        IlvGraphicEnumeration allGraphics = newGraphic.getGraphicBag().getObjects();

        while (allGraphics.hasMoreElements()) {

            IlvGraphic oneOfAllGraphic = allGraphics.nextElement();

            if (oneOfAllGraphic != null) {
                ElementReference erForOneOfAll =
                    ElementReferenceManager.getElementReference(oneOfAllGraphic);

                if (erForOneOfAll != null &&
                    newERStr.compareTo(erForOneOfAll.toString()) == 0) {

                    // OK, the graphic is duplicated. Delete it!
                    deleteGraphic(newGraphic);
                    return true;

                }
            }
        }

        return false;
    }

    /**
     * Deletes a graphic from the manager.
     *
     * @param graphic - The graphic.
     */
    public static void deleteGraphic(IlvGraphic graphic) {
        IlvGraphicBag parent = graphic.getGraphicBag();
        if (parent != null) {
            // A graphic that is not in any bag is left alone. The true argument asks JViews to
            // redraw the affected area.
            parent.removeObject(graphic, true);
        }
    }

    public static final String getEjbTypeFromEjbId(String ejbId) {

        EjbEngine ejbEngine = null;
        EjbModuleEngine eme = null;
        // When no project is active, the default project is used. An unknown id or an unknown type
        // code gives null.
        Project project = Ide.getActiveProject();

        if (project == null) {
            project = Ide.getDefaultProject();
        }

        if (project != null) {

            eme = EjbAppManager.getEjbModuleEngine(project);
            ejbEngine = eme.getEjbEngineById(ejbId);
            if (ejbEngine == null) {
                return null;
            }

            // The codes 2, 1 and 4 map to entity, session and message driven, matching
            // getEjbTypeAsString and getEjbIcon.
            switch (ejbEngine.getEjbType()) { // can return all 3 types here.
                case 2:
                    return "EntityEJB";
                case 1:
                    return "SessionBeanEJB";
                case 4:
                    return "MessageDrivenBeanEJB";
            }
        }

        return null;
    }

    /**
     * Determines whether the user must associate a JPA Persistence Unit with
     * the diagram before EJBs may be dragged onto it.
     * @param editor The Editor used to determine the diagram name.
     * @return true if the diagram has no valid associated Persistence Unit
     *  although the project has persistence providers.
     */
    public static boolean invokeAssociatePuWithDiagramDialog(Editor editor) {
        // A true result means the user must pick a PU for the diagram. False means either no
        // provider belongs to this project, or the stored PU still resolves.
        boolean mustAssociatePu = false;
        
        Project project = editor.getContext().getProject();
        URL absoluteDiagramPathUrl = editor.getContext().getNode().getURL();

        EjbModuleContainer emc =
        EjbAppManager.getEjbModuleContainer(project);
        SessionFacadeFactory ejb30Factory =
            EjbAppManager.getSessionFacadeFactory("EJB30_SESSION_FACADE_TYPE");
        // Create a List of only providers that belong to THIS project.
        List wrappers = new ArrayList();
        Iterator ejbWrappers =
            ejb30Factory.getEntityContainerWrappers().iterator();
        while (ejbWrappers.hasNext()) {
            PersistenceProviderWrapper wrapper =
                (PersistenceProviderWrapper)ejbWrappers.next();
            // Wrappers of other projects are ignored, so a project with no providers of its own
            // never needs the dialog.
            if (project.equals(wrapper.getProject())) {
                wrappers.add(wrapper);
            }
        }
        if (wrappers.isEmpty()) {
            mustAssociatePu = false; // Simply exit here.
        } else {
            HashStructure  hashMap = emc.getEjbDiagramToPuMap();
            // The diagram-to-PU map is keyed by the diagram path relative to the project URL. This
            // key must be built the same way here, in getPersistenceProviderWrapper and in
            // associateDiagramWithPu. Moving the diagram changes the key.
            String relativeDiagPath =
                URLFileSystem.toRelativeSpec(absoluteDiagramPathUrl,
                                             project.getURL());
            if (hashMap == null) {
                mustAssociatePu = true;
            } else if (hashMap.getString(relativeDiagPath) == null) {
                mustAssociatePu = true;
            } else if (getPersistenceProviderWrapper(editor) == null) {
                hashMap.remove(relativeDiagPath);
                mustAssociatePu = true;
            }
        }

        return mustAssociatePu;
    }

    /**
     * Gets the correct PersistenceProviderWrapper.
     * @param editor The editor used to determine the diagram name
     * @return The PersistenceProviderWrapper
     */
    public static PersistenceProviderWrapper getPersistenceProviderWrapper(Editor editor) {

        PersistenceProviderWrapper wrapper = null;
        Project project = editor.getContext().getProject();
        URL absoluteDiagramPathUrl = editor.getContext().getNode().getURL();

        EjbModuleContainer emc =
        EjbAppManager.getEjbModuleContainer(project);
        HashStructure  diagramToPuMap = emc.getEjbDiagramToPuMap();
        if (diagramToPuMap == null) {
            return null;
        }
        String relativeDiagPath =
            URLFileSystem.toRelativeSpec(absoluteDiagramPathUrl,
                                         project.getURL());
        String puName = diagramToPuMap.getString(relativeDiagPath);
        if (puName == null) {
            return null;
        }
        SessionFacadeFactory ejb30Factory =
            EjbAppManager.getSessionFacadeFactory("EJB30_SESSION_FACADE_TYPE");
        // The lookup goes by name across every wrapper the factory returns, and the first wrapper
        // with an equal name wins.
        Iterator ejbWrappers =
            ejb30Factory.getEntityContainerWrappers().iterator();
        while (ejbWrappers.hasNext()) {
            wrapper = (PersistenceProviderWrapper)ejbWrappers.next();
            if (puName.compareTo(wrapper.getName()) == 0) {
                return wrapper;
            }
        }
        return null;
    }

    /**
     * Determines whether the given PU contains the given entity.
     * @param wrapper The PersistenceProviderWrapper
     * @param beanName The bean name
     * @return true if the given PU contains the given entity
     */
    public static boolean puContaintsEntity(PersistenceProviderWrapper wrapper, String beanName) {

        // A null wrapper, or one whose name matches no persistence unit, gives false.
        MWPersistenceUnit pUnit = getMWPersistenceUnit(wrapper);
        if (pUnit != null) {
            MWClass entityClass = pUnit.typeNamed(beanName);
            return pUnit.containsIncludedClass(entityClass);
        }
        return false;
    }

    /**
     * Determines the MWPersistenceUnit based on the PersistenceProviderWrapper.
     * @param wrapper - The PersistenceProviderWrapper
     * @return The MWPersistenceUnit
     */
    public static MWPersistenceUnit getMWPersistenceUnit(PersistenceProviderWrapper wrapper) {

        MWPersistenceUnit persistenceUnit = null;
        MWPersistenceConfiguration config = null;

        if (wrapper == null) {
            return null;
        }
        TopLinkContextManager ctxManager =
            TopLinkAddin.getAddin().getContextManager();
        Project project = wrapper.getProject();
        String puName = wrapper.getName();
        Iterator<TopLinkPersistenceConfigurationContext> configCtxs =
            ctxManager.persistenceConfigurationContexts(project);

        // Every persistence configuration of the project is searched, and the first unit whose
        // name equals the wrapper's name is returned.
        while (configCtxs.hasNext()) {
            TopLinkPersistenceConfigurationContext configContext = configCtxs.next();
             config = configContext.getModelObject();
            Iterator<MWPersistenceUnit> units = config.persistenceUnits();
            while (units.hasNext()) {
                persistenceUnit = units.next();
                if (puName.compareTo(persistenceUnit.getName()) == 0) {
                    return persistenceUnit;
                }
            }
        }
        return null;
    }

    public static void associateDiagramWithPu(DiagramContext diagramContext,
                                              Editor editor, String puName) {

        URL absoluteDiagramPathUrl = editor.getContext().getNode().getURL();
        String diagramName = editor.getContext().getNode().getShortLabel();
        Project project = editor.getContext().getProject();
        EjbModuleContainer emc =
        EjbAppManager.getEjbModuleContainer(project);
        String relativeDiagPath =
            URLFileSystem.toRelativeSpec(absoluteDiagramPathUrl,
                                         project.getURL());
        // getOrCreate guarantees the map exists before writing. The entry stays in memory even if
        // the save below fails, in which case the failure is only printed.
        emc.getOrCreateEjbDiagramToPuMap().putString(relativeDiagPath,
                                             puName);
        // The confirming note is always placed at a fixed 100 by 100 box whose corner is at (100,
        // 100).
        IlvRect rect = new IlvRect(100, 100, 100, 100);
        
        createNoteShape(diagramContext,rect, EjbModelerArb.format(EjbModelerArb.ASSOCIATE_DIAGRAM_PU_NOTE, puName));
        logMessage(EjbModelerArb.format(EjbModelerArb.ASSOCIATE_DIAGRAM_PU_ASSOCIATED_INFO,
                                             diagramName, puName));
        try {
            project.save();
        } catch (IOException e) {
            System.out.println("Failed to save project.");
        }
    }

    /**
     * Determines if the given bean name exists in any persistence unit
     * within the project.
     * @param beanName The bean name to search for in the PUs
     * @return The correct PU
     */
    public static String getFirstPuThatContainsEntity(String beanName) {

        SessionFacadeFactory ejb30Factory =
            EjbAppManager.getSessionFacadeFactory("EJB30_SESSION_FACADE_TYPE");
        Iterator ejbWrappers =
            ejb30Factory.getEntityContainerWrappers().iterator();
        while (ejbWrappers.hasNext()) {
            PersistenceProviderWrapper wrapper =
                (PersistenceProviderWrapper)ejbWrappers.next();
            if (puContaintsEntity(wrapper, beanName)) {
                return wrapper.getName();
            }
        }
        return null;
    }

    /**
     * Creates the session node on the diagram and prompts the user if the
     * diagram does not have an associated PU or it has an associated PU that
     * does not contain one or more of the session bean's entities.
     * @param editor The Editor
     * @param engine The session engine
     * @return true if the node may be added to the diagram.
     */
    public static boolean createSessionNodeOnDiagram(Editor editor, SessionEngine engine) {

        PersistenceProviderWrapper wrapper = getPersistenceProviderWrapper(editor);
        String diagramName = editor.getContext().getNode().getShortLabel();
        List<EntityEngine> entities = engine.getAssociatedEntityEngines();
        // A session with no associated entities is always allowed. Otherwise the first entity
        // missing from the PU shows one error and stops the check.
        if (entities != null && entities.size() > 0) {
            for (EntityEngine entity : entities) {
                // A null wrapper makes puContaintsEntity return false. A diagram without a PU
                // therefore rejects any session that has entities, and shows message 33 instead of
                // 35.
                if (!EjbModelerUtils.puContaintsEntity(wrapper, entity.getBean())) {
                    if (wrapper != null) {
                        MessageDialog.error(null,
                                            EjbModelerArb.format(EjbModelerArb.ASSOCIATE_DIAGRAM_PU_SESSION_FACADE_ERROR,
                                                                 wrapper.getName(),
                                                                 diagramName),
                                            EjbModelerArb.getString(EjbModelerArb.EJB_MODELER),
                                            null);
                    } else {
                        MessageDialog.error(null,
                                            EjbModelerArb.format(EjbModelerArb.ASSOCIATE_DIAGRAM_PU_NOT_ASSOCIATED_INFO, diagramName),
                                            EjbModelerArb.getString(EjbModelerArb.EJB_MODELER),
                                            null);
                    }
                    return  false;
                }
            }
        }
        return true;
    }

    /**
     * Log the message to the EJB Message Log window.
     * @param message The message to log.
     */
    public static void logMessage(String message) {
        // Every line is prefixed with "[EJB Diagram] " in the EJB generation log.
        EjbAppManager.getGenLogPrintWriter().
            println("[EJB Diagram] " + message);
        // popup the window.
        EjbAppManager.showEjbGenLogPage();
 }

    public static void createNoteShape(DiagramContext dc, IlvRect r, String noteText) {
    IlvManagerView view = dc.getManagerView();

    ModelerConfig config = ModelerConfig.getConfig(view.getManager()).getRootConfig();
    // The note configuration is looked up under the root configuration of the view's manager.
    config = (ModelerConfig)config.getConfigByType("Note");

    ModelerContext mc = ModelerContext.getContext(dc);

    ModelerGraphicBridge mgb = mc.getExtension(ModelerGraphicBridge.class);
    NodeGraphicBridge ngb = config.getExtension(NodeGraphicBridge.class);

    // The graphic is created first, so that its diagram element can be looked up in the graphic
    // map below.
    IlvGraphic g = ngb.createNodeGraphic(mgb, r, view.getManager(), null); // method creates IlvGraphic given the ModelerConfig and a Rectangle shaped diagram element.

    JViewsGraphicMap map = mgb.getGraphicMap();

    // Look up the diagram element mapped to the IlvGraphic created above
    // and set its label text.
    DiagramElement de = map.findDiagramElement(g);
    // The label of a note is held in its "text" property.
    Property prop = de.getProperty("text");
    prop.setValue(noteText);

    // Set a reference for this shape so that the user can select it.
    ElementReferenceManager refMgr = mc.getExtension(ElementReferenceManager.class);
    ElementReferenceFactory refFactory = mc.getExtension(ElementReferenceFactory.class);
    ElementReference ref = refFactory.createFromElement(de);

    // Must be set before posting the mediation events below.
    refMgr.setElementReference(ref, g);

    // Post create and update mediation events for the new note.
    HashSet<ElementReference> mediationSet = new HashSet<ElementReference>();
    // The create event is posted before the update event, and both carry the same one-element set.
    mediationSet.add(ref);
    mc.getExtension(MediationManager.class).postMediationEvents(
        new SimpleMediationEvent[] { new MediationEvent(null, MediationManager.SEMANTIC_CREATE, mediationSet, null),
            new MediationEvent(null, MediationManager.SEMANTIC_UPDATE, mediationSet, null) });
}
    public static boolean isAnotherEntityExtendingThis(Project project,
                                                    SourceClass sclass) {
        // The type reference is built from the qualified name so that it can be compared with each
        // candidate's resolved superclass.
        SourceFile sfile = sclass.getOwningSourceFile();
        SourceFactory sFactory = sfile.getFactory();
        SourceTypeReference stype = sFactory.createType(sclass.getQualifiedName());
        JavaManager jManager = JavaManager.getJavaManager(project);
        IndexManager indexManager = IndexManager.getIndexManager();
        Index index = indexManager.getIndex(project, PathsConfiguration.getInstance(project).getJavaContentSet());
        QueryCriteria criteria = new QueryCriteria();
        // This queries by the simple name of the class. Both extends and implements clauses can
        // match.
        criteria.put("java.extends.or.implements", sclass.getName());
        BackgroundTask<URL[]> urlTask = index.query(criteria);
        try {
            URL[] urls = urlTask.get();
            if (urls != null && urls.length > 0) {
                for (int i = 0; i < urls.length; i++) {
                    SourceClass someClass = jManager.getSourceFile(urls[i]).getSourcePrimaryClass();
                    if (someClass != null) {
                        SourceTypeReference superclass = someClass.getSourceSuperclass();
                        // The index matches on the simple name, which can also hit unrelated types
                        // with the same name. Only classes whose resolved superclass equals this
                        // class's resolved type count.
                        if (superclass != null && superclass.getResolvedType() != null &&
                            superclass.getResolvedType().equals(stype.getResolvedType())) {
                            for (Iterator annoIter = someClass.getAnnotations().iterator();
                                 annoIter.hasNext();) {
                                JavaAnnotation anno =
                                    (JavaAnnotation)annoIter.next();
                                if (anno.getAnnotationType().getQualifiedName().equals("javax.persistence.Entity")) {
                                    return true;
                                }
                            }

                            // A direct subclass that is not an @Entity is searched in turn. When
                            // no entity extends it, the later candidate URLs are examined.
                            if (isAnotherEntityExtendingThis(project,
                                                             someClass))
                                return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure during the query or the parse is reported as "no extending entity". The
            // finally block still releases the index.
            return false;
        } finally {
            index.release();
        }

        return false;
    }

    /**
     * Creates a new persistence unit with the same name as the project if one
     * does not already exist. 
     * @param context The Context.
     * @param project The Project.
     * @return The MWPersistenceUnit
     */
    public static MWPersistenceUnit createDefaultPersistenceUnit(Context context,
                                                                 Project project) {

        // replaceFirst takes a regular expression, so the dot matches any character. The first
        // character followed by "jpr" is removed: "Model.jpr" becomes "Model".
        String puName = project.getShortLabel().replaceFirst(".jpr","");
        return createPersistenceUnit(context, project, puName);
    }

    /**
     * Creates a new persistence unit.
     * @param context The Context.
     * @param project The Project.
     * @param puName The name of the persistence unit.
     * @return The MWPersistenceUnit, or null if one with this name already exists.
     */
    public static MWPersistenceUnit createPersistenceUnit(Context context,
                                                          Project project,
                                                          String puName) {

        TopLinkContextManager manager =
            TopLinkAddin.getAddin().getContextManager();
        TopLinkPersistenceConfigurationContext configContext;
        MWPersistenceUnit pUnit;
        
        Iterator<TopLinkPersistenceConfigurationContext> configContexts =
            manager.persistenceConfigurationContexts(project);
        // The first existing persistence configuration is reused. Only when the project has none
        // is META-INF/persistence.xml created under the first Java source root.
        if (configContexts.hasNext()) {
            configContext = configContexts.next();
        } else {
            URL srcPath =
                PathsConfiguration.getInstance(project).getJavaContentSet().getAllRootDirs().getFirstEntry();
            URL pLocation = URLFactory.newURL(srcPath, "META-INF/persistence.xml");
            configContext = manager.createPersistenceConfiguration(pLocation, context);
        }

        MWPersistenceConfiguration config = configContext.getModelObject();
        pUnit = config.getPersistenceUnit(puName);

        // An existing unit with this name is not returned, so callers get null both for a clash
        // and must not treat null as a failure to create.
        if (pUnit == null) {
            return config.addPersistenceUnit(puName);
        }

        return null;
    }

    /**
     * Adds the entity to the persistence unit.
     * @param pUnit The persistence unit to add the entity to.
     * @param entity The entity to add.
     */
    public static void addEntityToPersistenceUnit(MWPersistenceUnit pUnit, EjbEngine entity) {

        // The entity is resolved in the unit by its bean name, as in puContaintsEntity.
        MWClass entityClass = pUnit.typeNamed(entity.getBean());
        pUnit.addIncludedEntityClass(entityClass);
    }

    public static OfflineDBObjectProvider createDefaultOfflineDatabase(Project p,
                                                                       DBObjectProvider db,
                                                                       String name) throws Exception {

        // The provider file goes under the first root of the offline database content set, with
        // its URL derived from name.
        OfflineDBProjectSettings projSettings =
            OfflineDBProjectSettings.getDatabaseSettings(p);
        ContentSet cs = projSettings.getContentSet();
        URL baseURL = cs.getAllRootDirs().getFirstEntry();
        URL url = OfflineDBUtil.getProviderURL(baseURL, name);
        ProviderNode node =
            (ProviderNode)NodeFactory.findOrCreate(ProviderNode.class,
                                                  url);
        ProviderSettings s = new ProviderSettings();
        s.setName(name);
        DataTypeSettings dt = s.getDataTypeSettings();
        // The data type source is taken from the live connection's provider, so that offline types
        // match it.
        dt.setSource(OfflineTransferHelper.getDBClass(db));
        // Settings are copied to the node before the provider is resolved from the same URL. The
        // node is saved last.
        s.copyTo(node.getSettings());
        OfflineDBObjectProvider pro =
            (OfflineDBObjectProvider)DBObjectProviderFactory.findOrCreateProvider(url);
        node.save();
        return pro;
    }
    
    public static void findOrCreateJdbcNode(Context context,
                                            DatabaseProvider dbProvider,
                                            String name) {
        try {
            // The data source file is named after the connection, for example "conn" gives
            // "conn-jdbc.xml" in the workspace.
            WeblogicJdbcNode wlsJdbcNode = WeblogicJdbcNode.findOrCreateIn(context.getWorkspace(),
                                                                            name + "-jdbc.xml", 
                                                                            "http://www.bea.com/ns/weblogic/jdbc-data-source/1.0/jdbc-data-source.xsd", 
                                                                            true, false);                                                                  

            WeblogicJdbcUtil.SyncJdbcConnection(dbProvider, wlsJdbcNode, 
                                                name);


            WeblogicJdbc wj = wlsJdbcNode.getWeblogicJdbc();
            JdbcDataSourceParams jdsp = wj.getJdbcDataSourceParams();
            // The data source is scoped to the application.
            jdsp.setScope("Application");
            JdbcDriverParams jdp = wj.getOrCreateJdbcDriverParams();        
            jdp.setUsePasswordIndirection(null);
            // The password is read from the provider's "password" property and stored through
            // EjbUtils.encryptPassword.
            jdp.setPasswordEncrypted(EjbUtils.encryptPassword(dbProvider.getProperty("password")));

            // Changes are committed to the node before it is written to disk.
            wlsJdbcNode.commit();
            wlsJdbcNode.save();        
        } catch (DeployException ignore) {
        } catch (IOException ignore) {
        }
    }

}
