/*
 * Removes session facade edges, the links between a session bean and an entity, as an undoable IDE
 * command. Each selected object holds a session engine id and an entity engine id. The constructor
 * registers each session bean's source file as affected. The first doit configures an EJB 3.0
 * session facade builder with that entity as the one to remove, runs it, and collects the
 * committed transactions of the bean file and any local or remote interface files. Later doit
 * calls redo those edits, and undo reverses them last to first.
 */
package oracle.jdeveloper.ejbmodeler.extensions;

import java.util.ArrayList;

import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.util.Assert;
import oracle.ide.util.Namespace;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.ejb.cmp.CmpProperties;
import oracle.jdeveloper.ejbmodeler.command.EjbModelerCommand;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.engine.EngineUtils;
import oracle.jdevimpl.ejb.facade.SessionFacadeBuilder;
import oracle.jdevimpl.ejb.facade.SessionFacadeHelper;
import oracle.jdevimpl.ejb.facade.ejb30.Ejb30SessionFacadeBuilder;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.core.BatchHandler;

class SessFacEdgeDeleteCommand extends EjbModelerCommand
{  
    private static final String COMMAND_ID = "EJBMODELER_SESSIONFACADEEDGE_DELETE_CMD";
    /**
     * Holds up to three edits per edge, in commit order: bean file, local interface, remote
     * interface. It stays empty until the first doit finishes, which is how doit detects a redo.
     */
    private ArrayList<UndoableEdit> _undoableEdits;
    private ArrayList<BatchHandler.SelectedObject<String[]>> _sessFacEdgesList;
    private EjbModuleEngine eme;
    /**
     * Kept for doit, which stores it in each namespace and passes it to each facade builder.
     */
    private Project project;

    public SessFacEdgeDeleteCommand(ArrayList<BatchHandler.SelectedObject<String[]>>  sessFacEdgesList,ModelerContext context)
    {
        super(getCommandID(), 3);
        setContext(context.getIdeContext());
       
        project = context.getIdeContext().getProject(); 
        eme = EjbAppManager.getEjbModuleEngine(project);
        
        addAffectedNode(context.getIdeContext().getNode());
        for(BatchHandler.SelectedObject<String[]> obj:sessFacEdgesList)
        {
            String[] sessFacEnds = obj.getUserObject();      
            // The id at index 0 is the session end and is cast to SessionEngine without a check.
            // Its bean class file is the file registered as affected.
            SessionEngine sessionEngine =(SessionEngine)eme.getEjbEngineById(sessFacEnds[0]);         
            SourceClass sessionClass = sessionEngine.getBeanEngine().getSourceClass();
            addAffectedNode(NodeFactory.find(sessionClass.getOwningSourceFile().getURL()));    
        }
        
        _sessFacEdgesList=sessFacEdgesList;
        _undoableEdits = new ArrayList<UndoableEdit>(sessFacEdgesList.size());
    }    
  
    private static int getCommandID()
    {
        return Ide.findOrCreateCmdID(COMMAND_ID);
    }

    public int doit() throws Exception
    {
        // The command already ran once, so the recorded edits are replayed instead of regenerating
        // the facade.
        if (_undoableEdits.size() > 0)
        {
            for (UndoableEdit undoableEdit : _undoableEdits)
            {
                undoableEdit.redo();
            }
        }
        else
        {         
            for(BatchHandler.SelectedObject<String[]> obj:_sessFacEdgesList)
            {
                String[] sessFacEnds = obj.getUserObject();         
                SessionEngine sessionEngine =(SessionEngine)eme.getEjbEngineById(sessFacEnds[0]);               
                EntityEngine entityEngine =(EntityEngine)eme.getEjbEngineById(sessFacEnds[1]);               
           
                SourceClass sessionClass = sessionEngine.getBeanEngine().getSourceClass();
                SourceFile sessionFile = sessionClass.getOwningSourceFile();
                                
                //setup namespace
                Namespace namespace= new Namespace();
                // The namespace receives the project, the builder, the entity to remove, the
                // session engine and its bean class engine before initForModeler and
                // generateFacade are called with it.
                CmpProperties.setProject(namespace,project); 
                
                SessionFacadeBuilder builder = new Ejb30SessionFacadeBuilder( project);               
                SessionFacadeHelper.setSessionFacadeBuilder(namespace,builder); 
                SessionFacadeHelper.setRemoveEntityEngine(namespace, entityEngine);              
                SessionFacadeHelper.setSessionEngine(namespace,sessionEngine);
                SessionFacadeHelper.setClassEngine(namespace,sessionEngine.getBeanEngine());
                              
                ((Ejb30SessionFacadeBuilder)builder).initForModeler(namespace);
             
                // A session may lack a local or a remote interface, so a transaction is opened
                // only on the interface files that exist, ahead of generateFacade.
                if ( sessionEngine.getLocalEngine() != null )
                {
                    EngineUtils.openTransaction(sessionEngine.getLocalEngine().getSourceFile());
                }
                if( sessionEngine.getRemoteEngine() != null)
                {
                    EngineUtils.openTransaction(sessionEngine.getRemoteEngine().getSourceFile()); 
                }

                builder.generateFacade( namespace );
                
             
                // Commits in a fixed order: bean file, then local, then remote. Undo walks the
                // list backwards, so the remote edit is undone first.
                this._undoableEdits.add(sessionFile.getTransaction().commit()); 
                if ( sessionEngine.getLocalEngine() != null )
                    this._undoableEdits.add(sessionEngine.getLocalEngine().getSourceFile().getTransaction().commit());    
                if ( sessionEngine.getRemoteEngine() != null )
                    this._undoableEdits.add(sessionEngine.getRemoteEngine().getSourceFile().getTransaction().commit());                                                                        
            }
        }
        
        saveNonOpenNodes();
        // The result is 0 on every normal return; errors propagate as exceptions.
        return 0;
    }

    public int undo() throws Exception
    {
        if (_undoableEdits.size() > 0)
        {
            try
            {

                // Undoes edits in the reverse of commit order, so each file's later changes are
                // rolled back before earlier ones.
                for (int i = (_undoableEdits.size() - 1); i >= 0; i--)
                {
                    UndoableEdit undoableEdit = _undoableEdits.get(i);
                    undoableEdit.undo();
                }
                
                saveNonOpenNodes();                
                return 0;                
            }
            catch (CannotUndoException cuex)
            {
                Assert.printStackTrace(cuex);
            }
        }
        // A result of 1 means there was nothing to undo or an edit refused. Edits undone before
        // the failure stay undone.
        return 1;
    }
    
  
    public String getName()
    {
        return EjbModelerArb.getString(EjbModelerArb.SESSION_FACADE_DELETE_CMD);
    }
}
