/*
 * Generates EJBs from dropped offline-database tables, views or synonyms and places them on the
 * diagram. dropObjects first requires every dropped node to be in the diagram's context. It then
 * makes sure a persistence unit is associated with the diagram and that the unit's data source
 * names the same offline database. Next it runs the CMP generator with EJB 3.0 settings under a
 * progress dialog. Engines present after generation but not before are treated as new: each is
 * added at the drop point, registered with a persistence unit, and that unit's JTA data source is
 * set to the prefixed offline database name.
 */
package oracle.jdeveloper.ejbmodeler.dh;

import ilog.views.IlvGrapher;
import ilog.views.IlvPoint;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.core.context.IdeContextPlugin;
import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;
import oracle.diagram.framework.readonly.ReadOnlyUtil;
import oracle.ide.Context;
import oracle.ide.controls.progress.DetailedProgressWatcher;
import oracle.ide.controls.progress.ProgressFactory;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.ide.util.Assert;
import oracle.ide.util.Namespace;
import oracle.javatools.db.SchemaObject;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.PersistenceProviderWrapper;
import oracle.jdeveloper.ejb.cmp.CmpGenerator;
import oracle.jdeveloper.ejb.cmp.CmpProperties;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.jdeveloper.ejbmodeler.panels.AssociatePuWithDiagramPanel;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.offlinedb.OfflineDBObjectProvider;
import oracle.jdeveloper.offlinedb.browser.SchemaObjectNode;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceConnectionPolicy;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceUnit;

public class OfflineTableEjbDropHandler extends EjbDropHandler {
    /**
     * Prefix joined to an offline database's name to form a data source name; both the check on
     * the unit's existing data source and the name set after each drop use it.
     */
    private String OFFLINEDBPREFIX = "_OfflineDatabase_";
    
    public OfflineTableEjbDropHandler(ModelerConfig modelerComponent) {
        super(modelerComponent);
    }

    public String getName() {
        return EjbModelerArb.getString(EjbModelerArb.EJB_CREATE_AS);
    }
    
    public void dropObjects(DiagramDropTargetDropEvent dtde, Object[] nodes) throws Exception {
        DiagramContext diagramContext = dtde.getDiagramContext();
        Context ideContext = ((IdeContextPlugin)diagramContext.getPlugin(IdeContextPlugin.class)).
                                                               getContext();
        // A single null node, or one not in the diagram's IDE context, abandons the whole drop,
        // not just that node.
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i] == null || 
                EditorUtil.findNodeInContext((Element)nodes[i], 
                                             ideContext) == null) {
              return;
            }
          
        }
        
        Editor editor = (Editor)ideContext.getView();
        IlvGrapher grapher = (IlvGrapher)dtde.getView().getManager();

        ModelerContext context = ModelerContext.getContext(diagramContext);
        ElementReferenceFactory erf = context.getExtension(ElementReferenceFactory.class);
        Project project = ideContext.getProject();
        EjbModuleEngine ejbModuleEngine = EjbAppManager.getEjbModuleEngine(project);
        OfflineDBObjectProvider offlineProvider = null;
        // The offline provider comes from the first node only, and every chosen table is generated
        // against that one provider.
        SchemaObjectNode schemaObjectNode = (SchemaObjectNode)nodes[0];
        
        //get offlineProvider from the schemaObjectNode
        offlineProvider = schemaObjectNode.getProvider();
        //invoke AssociatePuWithDiagram dialog panel
        if(EjbModelerUtils.invokeAssociatePuWithDiagramDialog(editor)){
            // Cancelling the association dialog returns before anything is generated.
            AssociatePuWithDiagramPanel panel = new AssociatePuWithDiagramPanel(diagramContext, editor);
            if(!panel.invoke()) return;  //if cancel return
        }
    
        // The unit resolved here may be null, in which case the offline-database check below is
        // skipped.
        PersistenceProviderWrapper wrapper = EjbModelerUtils.getPersistenceProviderWrapper(editor);
        MWPersistenceUnit pUnit = EjbModelerUtils.getMWPersistenceUnit(wrapper);
        //If the associated PU does not connect to the offlineDB, end the interaction and show warning dialog
        if(pUnit != null){
        // The JTA data source name is preferred and the non-JTA one is the fallback; if neither is
        // set, the drop goes ahead without a check.
        MWPersistenceConnectionPolicy policy = pUnit.getConnectionPolicy();
        String dsName = policy.getJtaDatasourceName();
        if(dsName == null)
          dsName = policy.getNonJtaDatasourceName();
        if(dsName != null) {
            // A name without the prefix, or whose remainder differs from the provider's name,
            // stops the drop with an information dialog, e.g. "_OfflineDatabase_HR" passes only
            // for a provider named "HR".
            if(!dsName.startsWith(OFFLINEDBPREFIX)){
                MessageDialog.information(null, EjbModelerArb.getString(EjbModelerArb.OFFLINEDROPHANDLER_FAILED_MESSAGE)
                  ,EjbModelerArb.getString(EjbModelerArb.DROPHANDLER_FAILED_TITLE),null);
                  return;
            }else{
                String offlinedbname = dsName.substring(OFFLINEDBPREFIX.length());
                if(offlinedbname.compareTo(offlineProvider.getName()) != 0) {
                    MessageDialog.information(null, EjbModelerArb.format(EjbModelerArb.OFFLINEDROPHANDLER_FAILED_MESSAGE2,offlinedbname),
                      EjbModelerArb.getString(EjbModelerArb.DROPHANDLER_FAILED_TITLE),null); 
                    return;
                }
            }
        }
        }

        List newEngines = new ArrayList(nodes.length);
        Map mapStart, mapEnd;
        try {
            // mapStart is the engine map read before generation; its keys are later removed from
            // the map read afterwards. With no module engine yet, an empty map means every engine
            // found later counts as new.
            if(ejbModuleEngine != null)
                mapStart = ejbModuleEngine.getEjbEngineMap();
            else
                mapStart = new HashMap();
            // Create persistence.xml if it does not exist yet
            EjbAppManager.findOrCreatePersistenceXml(project);
         
            //create namespace and cmpgenerator for generateEJBs
            Namespace namespace = new Namespace();
            // The namespace carries the generator settings: project, a base package taken from the
            // diagram, no ejb-jar, the EJB 3.0 schema version and no persistence manager. The
            // generator is created from the namespace and then stored in it as well.
            CmpProperties.setProject(namespace, project);
            CmpProperties.setBasePackage(namespace, 
                                         EjbModelerUtils.getDiagramBasePackage(context.getIdeContext()));
            CmpProperties.setEjbJar(namespace, null);
            CmpProperties.setEjbVersion(namespace, "http://java.sun.com/xml/ns/javaee/ejb-jar_3_0.xsd"); //make version 3.0
            CmpProperties.setPersistenceManagerName(namespace, null);
            final CmpGenerator cmpGenerator = 
                EjbAppManager.newCmpGenerator(namespace);
            CmpProperties.setCmpGenerator(namespace, cmpGenerator);
            // With no offline provider the drop ends here, after persistence.xml may already have
            // been created but before anything is generated.
            if(offlineProvider==null)
                return;
            CmpProperties.setOfflineDBObjectProvider(namespace, offlineProvider);
            
            String[] names = new String[nodes.length];
            SchemaObject[] so = new SchemaObject[nodes.length];
            // When the schema object has a schema, its name and a dot are put before the object's
            // name, e.g. "HR.EMP"; the schema object array follows the same order as the names.
            for (int i = 0; i < nodes.length; i++) {
                String schemaName="";         
                if(null!=((SchemaObjectNode)nodes[i]).getSchemaObject().getSchema())
                    schemaName=  ((SchemaObjectNode)nodes[i]).getSchemaObject().getSchema().getName()+".";                       
                names[i] = schemaName+((SchemaObjectNode)nodes[i]).getDBObject().getName(); // to allow multiple dbobjects with the same name   
                so[i] = (((SchemaObjectNode)nodes[i]).getSchemaObject());
                }
            CmpProperties.setChosenTables(namespace, names);  
            CmpProperties.setSchemaObject(namespace, so);   
            
            // The watcher is indeterminate and cannot be stopped. The runnable generates the EJB
            // states before the EJBs, and finish is called in the finally block even when
            // generation throws. Exceptions are only printed, so the drop still goes on to look
            // for new engines.
            DetailedProgressWatcher dpw =
      ProgressFactory.getIndeterminateProgressWatcher();
             dpw.setStoppable(false);
             dpw.setMaximum(2);
             dpw.setProgress(1);
             Runnable runGenerator =new Runnable() {
        
        public void run() {
            try {
                 cmpGenerator.generateEjbStates();
                 cmpGenerator.generateEjbs();
                } catch (Exception ex) {
                     Assert.printStackTrace(ex);     
                } 
                finally {
                    dpw.finish();
                }
              }
            };    
                    dpw.showDialog(null, EjbModelerArb.getString(EjbModelerArb.DROPHANDLER_PROGRESS_WATCHER_TITLE), runGenerator);
         
             // The module engine is looked up again because generation may have created it;
             // removing the keys seen before generation leaves only the engines the generator
             // added.
             ejbModuleEngine = EjbAppManager.findEjbModuleEngine(project);
             mapEnd = ejbModuleEngine.getEjbEngineMap();
             
             for (Iterator it = mapStart.keySet().iterator();  it.hasNext();) {
                    mapEnd.remove(it.next());
                }
             
                for (Iterator it = mapEnd.values().iterator();  it.hasNext();)
                    newEngines.add((EjbEngine)it.next());
           
        } catch (Exception exp) {
            throw exp;
        }

        // As in the node drop handler, the writable check runs once before the first engine is
        // added, and a refusal stops the drop.
        boolean checkedWritable = false;
        for (int i = 0; i < newEngines.size(); i++) {
            IlvPoint location = dtde.getLocation(new IlvPoint());
            EjbEngine ejbEngine = (EjbEngine)newEngines.get(i);
            
            if (ejbEngine != null) {
              if (!checkedWritable) {
                // check that dropping is allowed
                if (!ReadOnlyUtil.checkWritableDrop(diagramContext,
                    null,
                    dtde.getTransferable())) {
                  return;
                }
                checkedWritable = true;
              }
                // Every new engine is placed at the same drop location.
                context.getExtension(ModelerGraphicBridge.class).addNodes(grapher,
                                                                                                      location,
                                                                                                      new ElementReference[] {
                                                                                                      erf.createFromElement(new EjbEngineWrapper(ejbEngine.getEjbId()))});

                // With an associated unit, the unit's database is set to the provider's name and
                // the entity is added. Without one, the first unit already holding the bean is
                // looked up. If there is none, a default unit is created, bound to the provider's
                // database, given the entity and associated with the diagram. Because pUnit is
                // reassigned, later engines in the same drop take the first branch with that unit.
                if(pUnit != null) {
                    if(offlineProvider != null)
                       pUnit.setDatabase(offlineProvider.getName());
                    EjbModelerUtils.addEntityToPersistenceUnit(pUnit, ejbEngine);
                 }else{
                      // Look for an existing persistence unit that contains the entity
                      String puName = EjbModelerUtils.getFirstPuThatContainsEntity(ejbEngine.getBean());
          
                      if(puName == null){ //no persistence unit contains the entity
                          /* This is first entity to be dropped on diagram, 
                           * new default PU has to be created and added to diagram 
                           */
                          pUnit = EjbModelerUtils.createDefaultPersistenceUnit(ideContext, project); 
                          if(offlineProvider != null) {
                            pUnit.setDatabase(offlineProvider.getName());
                          }
                          EjbModelerUtils.addEntityToPersistenceUnit(pUnit, ejbEngine);
        
                          // Default persistenceUnit has been created and associated with diagram.
                          EjbModelerUtils.associateDiagramWithPu(diagramContext, editor, pUnit.getName());
                      }
                  }
            // An entity that some unit already holds leaves the units as they are.
            if(pUnit == null)
              continue;
            // Once a unit is known, its mapped classes are refreshed and its JTA data source
            // becomes the prefix plus the provider's name, e.g. "HR" gives "_OfflineDatabase_HR",
            // the form the earlier check expects; a null provider name ends the drop at this
            // engine.
            pUnit.refreshMappedClasses();
            
            MWPersistenceConnectionPolicy policy = pUnit.getConnectionPolicy();
            String providerName = offlineProvider.getName();
            if(providerName == null)
              return;
              policy.setJtaDatasourceName(OFFLINEDBPREFIX + providerName);
          }
        }
    }

    /**
     * Accepts schema object nodes whose database object type is TABLE, VIEW or SYNONYM, compared
     * without regard to case.
     */
    public boolean interested(Object object) {
      return (object instanceof SchemaObjectNode &&
              (((SchemaObjectNode)object).getDBObject().getType().equalsIgnoreCase("TABLE") ||
               ((SchemaObjectNode)object).getDBObject().getType().equalsIgnoreCase("VIEW") ||
               ((SchemaObjectNode)object).getDBObject().getType().equalsIgnoreCase("SYNONYM") 

               ));
        
    }
    
}
