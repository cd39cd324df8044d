/*
 * Turns online database tables, views or synonyms dropped onto an EJB diagram into generated
 * entity beans, then places them on the diagram. The drop first secures an application database
 * connection and a persistence unit for the diagram. It rejects the drop when the unit's data
 * source names another connection. It then snapshots the module's EJB engine map, runs the CMP
 * generator under a progress dialog, and diffs the map afterwards to find every engine created,
 * including extra ones not tied to a table. Each new engine becomes a diagram node and is
 * registered in a persistence unit whose JTA data source points at the dropped connection.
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
import oracle.ide.db.model.DBObjectNode;
import oracle.ide.db.model.DBObjectNodeUtil;
import oracle.ide.editor.Editor;
import oracle.ide.model.Project;
import oracle.ide.util.Assert;
import oracle.ide.util.Namespace;
import oracle.javatools.db.Database;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.db.AppDatabaseConnections;
import oracle.jdeveloper.db.DatabaseConnections;
import oracle.jdeveloper.db.adapter.DatabaseProvider;
import oracle.jdeveloper.db.model.AppDBDropHelper;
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
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceConnectionPolicy;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceUnit;

public class OnlineTableEjbDropHandler extends EjbDropHandler
{
  /**
   * JNDI prefix shared by the data source check and the name built for the unit's connection
   * policy. A data source is expected to read prefix + connection name + "DS", and a name without
   * this prefix rejects the drop.
   */
  private String APPCONTEXT = "java:/app/jdbc/jdbc/";
  
  public OnlineTableEjbDropHandler(ModelerConfig modelerComponent)
  {
    super(modelerComponent);
  }

  public String getName()
  {
    return EjbModelerArb.getString(EjbModelerArb.EJB_CREATE_AS);
  }

  /**
   * Only nodes[0] is used to find the connection, so all dropped nodes are treated as belonging to
   * one connection, and every element is cast to DBObjectNode. Returns quietly on a missing
   * connection, a cancelled unit chooser, a mismatched data source, a null provider name or a
   * read-only diagram.
   */
  public void dropObjects(DiagramDropTargetDropEvent dtde, Object[] nodes) throws Exception
  {
    DiagramContext diagramContext = dtde.getDiagramContext();
    Context ideContext = ((IdeContextPlugin) diagramContext.getPlugin(IdeContextPlugin.class)).getContext();
    Editor editor = (Editor) ideContext.getView();
    IlvGrapher grapher = (IlvGrapher) dtde.getView().getManager();
    ModelerContext context = ModelerContext.getContext(diagramContext);
    ElementReferenceFactory erf = context.getExtension(ElementReferenceFactory.class);
    EjbEngine ejbEngine = null;
    OfflineDBObjectProvider offlineProvider = null;
    Project project = ideContext.getProject();
    // May be null when the project has no EJB module yet; the "before" map then falls back to
    // empty, so every engine found afterwards counts as new.
    EjbModuleEngine ejbModuleEngine = EjbAppManager.getEjbModuleEngine(project);
    
        // Make sure that the DBNode is connected to an App DB Connection,
        // and get connection if it exists, or create a connection. Return 
        // a valid connection, or null if failure.
        Database db = AppDBDropHelper.ensureConnectionInApp((DBObjectNode) nodes[0],ideContext);
  
        // failure
        if (db==null)
          return;

        // Post chooser dialog if zero associated PUs
        if (EjbModelerUtils.invokeAssociatePuWithDiagramDialog(editor)) {
          AssociatePuWithDiagramPanel panel =  
            new AssociatePuWithDiagramPanel(diagramContext, editor);
          if (!panel.invoke()) {
            // abort
            return;
          };
        }
        
        // Filled only after generation, with the engines that were absent from the "before" map.
        List newEngines = new ArrayList(nodes.length);

        // Ensures that the PU defined for the diagram is using the same
        // connection as the dropped table.
        PersistenceProviderWrapper wrapper = EjbModelerUtils.getPersistenceProviderWrapper(editor);
        MWPersistenceUnit pUnit = EjbModelerUtils.getMWPersistenceUnit(wrapper);
        if (pUnit!=null) {
          MWPersistenceConnectionPolicy policy = pUnit.getConnectionPolicy();
          String dsName = policy.getJtaDatasourceName();
          // The JTA name wins, and the non-JTA name is consulted only when no JTA name is set;
          // when both are null the unit is treated as unconnected and no check is made.
          if (dsName==null)
            dsName = policy.getNonJtaDatasourceName();
            
          if (dsName!=null) {// PU has connection
            if (!dsName.startsWith(APPCONTEXT)) {
              MessageDialog.information(
                null, EjbModelerArb.getString(EjbModelerArb.ONLINEDROPHANDLER_FAILED_MESSAGE), 
                EjbModelerArb.getString(EjbModelerArb.DROPHANDLER_FAILED_TITLE), null);
              return;
            }
            // Remove trailing "DS" and check for matching names
            final String connName = dsName.substring(APPCONTEXT.length(),
                dsName.length()-2);
            // For example "java:/app/jdbc/jdbc/HRConnDS" yields "HRConn", and the drop proceeds
            // only when that equals the dropped table's connection name exactly, since compareTo
            // is case-sensitive.
            if ( connName.compareTo(db.getConnectionName())!=0 ) {
              MessageDialog.information(null, 
                                        EjbModelerArb.format(EjbModelerArb.ONLINEDROPHANDLER_FAILED_MESSAGE2, connName),
                                        EjbModelerArb.getString(EjbModelerArb.DROPHANDLER_FAILED_TITLE) , null);
              return;
            }
          }
        }

        // Get the "before" set of EJBs, to determine what new EJBs have been
        // created.
        Map mapStart = null;
        if (ejbModuleEngine != null)
        {
          mapStart = ejbModuleEngine.getEjbEngineMap();
        }
        else
        {
          mapStart = new HashMap();
        }
    
  
        // Now generate the 3.0 entities
        final CmpGenerator cmpGenerator;
  
        EjbAppManager.findOrCreatePersistenceXml(project);
  
        // All generator settings travel in this namespace; the generator is created from the
        // settings set so far, then stored in the same namespace together with the
        // connection-derived settings that follow.
        Namespace namespace = new Namespace();
        CmpProperties.setProject(namespace, project);
        CmpProperties.setBasePackage(namespace, 
          EjbModelerUtils.getDiagramBasePackage(context.getIdeContext()));
        CmpProperties.setEjbJar(namespace, null);
        CmpProperties.setEjbVersion(namespace, 
                                    "http://java.sun.com/xml/ns/javaee/ejb-jar_3_0.xsd");
        CmpProperties.setPersistenceManagerName(namespace, null);
  
        cmpGenerator = EjbAppManager.newCmpGenerator(namespace);
        CmpProperties.setCmpGenerator(namespace, cmpGenerator);
        CmpProperties.setDBObjectProvider(namespace, db);
        CmpProperties.setCurrConnName(namespace, db.getConnectionName());
        CmpProperties.setDatabaseMetaData(namespace, db.getConnection().getMetaData());
  
        String dbName = db.getConnectionName();
  
        // Generation and everything after it happen only when this provider is found; with null,
        // the method ends without generating or placing anything.
        offlineProvider = EjbModelerUtils.getProvider(context.getIdeContext(), true, dbName);
  
        
        if (offlineProvider != null)
        {
          CmpProperties.setOfflineDBObjectProvider(namespace, offlineProvider);


          // Builds schema-qualified names: schema "HR" and object "EMP" give "HR.EMP", while a
          // schema without length gives plain "EMP".
          String[] names = new String[nodes.length];
          for (int i = 0; i < nodes.length; i++)
          {
            String tabName = "";
            tabName = ((DBObjectNode) nodes[i]).getSchemaName();
            if (ModelUtil.hasLength(tabName))
            {
              tabName = tabName + ".";
            }
            else
            {
              tabName = "";
            }
            tabName = tabName + ((DBObjectNode) nodes[i]).getObjectName();
            names[i] = tabName;
  
          }
          CmpProperties.setChosenTables(namespace, names);
  
          // The watcher is shown at step 1 of 2 and cannot be stopped; finish() in the finally
          // block closes it whether generation succeeds or throws.
          final DetailedProgressWatcher dpw = 
            ProgressFactory.getIndeterminateProgressWatcher();
          dpw.setStoppable(false);
          dpw.setMaximum(2);
          dpw.setProgress(1);
  
          Runnable runGenerator = new Runnable()
          {
            public void run()
            {
              try
              {
                // States are generated before the EJBs themselves; exceptions are only printed, so
                // a failed generation simply yields fewer or no new engines below.
                cmpGenerator.generateEjbStates();
                cmpGenerator.generateEjbs();
  
              }
              catch (Exception ex)
              {
                Assert.printStackTrace(ex);
              }
              finally
              {
                dpw.finish();
              }
            }
          };
  
          // The engine lookup below reads the module state after this call returns.
          dpw.showDialog(null, EjbModelerArb.getString(EjbModelerArb.DROPHANDLER_PROGRESS_WATCHER_TITLE), runGenerator);
  
          // Fetched again after generation, since the engine captured earlier may have been null.
          ejbModuleEngine = EjbAppManager.findEjbModuleEngine(project);
          Map mapEnd = ejbModuleEngine.getEjbEngineMap();

          // Find the new ejbs, as there may be supplementals that didn't directly correspond to a table.
          Iterator it = mapStart.keySet().iterator();
          while (it.hasNext())
          {
            mapEnd.remove(it.next());
          }
  
          Iterator valuesIt = mapEnd.values().iterator();
          while (valuesIt.hasNext())
          {
            newEngines.add((EjbEngine) valuesIt.next());
          }

          // The writability check runs once, just before the first non-null engine is added. A
          // read-only diagram ends the drop before any node is placed, though the entities are
          // already generated by then.
          boolean checkedWritable = false;
          for (int i = 0; i < newEngines.size(); i++)
          {
            // Every new engine is placed at the same drop point.
            IlvPoint location = dtde.getLocation(new IlvPoint());
  
            ejbEngine = (EjbEngine) newEngines.get(i);
  
            if (ejbEngine != null)
            {
              if (!checkedWritable) {
                if (!ReadOnlyUtil.checkWritableDrop(diagramContext, null, dtde.getTransferable())) {
                    return;
                }
                checkedWritable = true;
              }
              ElementReference[] refs = new ElementReference[] { erf.createFromElement(new EjbEngineWrapper(ejbEngine.getEjbId()))  };
              context.getExtension(ModelerGraphicBridge.class).addNodes(grapher, location, refs);
              
              // Once a default unit has been created for one engine, pUnit is no longer null, so
              // later engines in this loop join that same unit through this branch.
              if (pUnit!=null)
              {
                if (offlineProvider !=null)
                  {
                    pUnit.setDatabase(offlineProvider.getName());
                  }
                EjbModelerUtils.addEntityToPersistenceUnit(pUnit, ejbEngine);
                
              } 
              else {
                // No persistence unit for the diagram: if the entity is not yet in any unit,
                // create a default one and add the entity to it.
                if (EjbModelerUtils.getFirstPuThatContainsEntity(ejbEngine.getBean()) == null)
                {
                  pUnit = EjbModelerUtils.createDefaultPersistenceUnit(ideContext, project);
                  if (offlineProvider !=null)
                    {
                      pUnit.setDatabase(offlineProvider.getName());
                    }
                  EjbModelerUtils.addEntityToPersistenceUnit(pUnit, ejbEngine);
                  EjbModelerUtils.associateDiagramWithPu(diagramContext, editor, 
                                                         pUnit.getName());
                  
                }
              }
              // An entity that some unit already holds leaves the units as they are.
              if (pUnit == null)
                continue;
              pUnit.refreshMappedClasses();
              // set connection
              MWPersistenceConnectionPolicy policy = pUnit.getConnectionPolicy();
              // A null provider name returns from the whole method, so the remaining engines are
              // neither placed nor registered.
              String providerName = offlineProvider.getName();
              if (providerName == null)
                return;
              
              // For provider "HRConn" this gives "java:/app/jdbc/jdbc/HRConnDS", the exact form
              // the earlier check parses back into a connection name.
              String dsJNDIName = APPCONTEXT + providerName + "DS";
              
              policy.setJtaDatasourceName(dsJNDIName);
              policy.setJtaDatasourcePropertyName(dsJNDIName);
              
              // See that Database connection (and node) is created
              String connName = db.getConnectionName();
              // Looks up the application-level provider for the dropped connection and finds or
              // creates its JDBC node; this repeats for each new engine.
              DatabaseConnections daCons = AppDatabaseConnections.getAppDatabaseConnections(ideContext);
              // get AppConn
              DatabaseProvider databaseProvider = (DatabaseProvider) daCons.getReferenceable(connName);
              EjbModelerUtils.findOrCreateJdbcNode(ideContext, databaseProvider, db.getConnectionName());
            }
          }
      }
    }

  /**
   * Returns true only for online database nodes of type TABLE, VIEW or SYNONYM, and false for any
   * other object.
   */
  public boolean interested(Object object)
  {
    boolean result = false;
    if (DBObjectNodeUtil.isOnlineNodeOfType("TABLE", object) ||
        DBObjectNodeUtil.isOnlineNodeOfType("VIEW", object) ||
        DBObjectNodeUtil.isOnlineNodeOfType("SYNONYM", object)
        )
    {
      result = true;
    }
    return result;
  }
}
