/*
 * Removes entity inheritance edges by clearing the superclass of each derived class, as an
 * undoable IDE command. Each selected object carries a pair of end ids, with the derived end
 * first. The constructor resolves every derived class to register its source file as affected. The
 * first doit clears superclasses inside per-file source transactions and keeps each committed
 * edit. A later doit replays those edits with redo, and undo rolls them back in reverse order.
 */
package oracle.jdeveloper.ejbmodeler.extensions;

import java.util.ArrayList;
import java.util.StringTokenizer;

import javax.swing.undo.CannotUndoException;
import javax.swing.undo.UndoableEdit;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.util.Assert;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejbmodeler.command.EjbModelerCommand;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.java.JavaManager;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.core.BatchHandler;

class EntInhEdgeDeleteCommand extends EjbModelerCommand
{  
    private static final String COMMAND_ID = "EJBMODELER_ENTITYINHERITANCEEDGE_DELETE_CMD";
    /**
     * Edits committed by the first doit, one per edge in list order. The list stays empty until
     * then, which is how doit tells a first run from a redo.
     */
    private ArrayList<UndoableEdit> _undoableEdits;
    private ArrayList<BatchHandler.SelectedObject<String[]>> _entInhEdgesList;
    private EjbModuleEngine eme;
      

    public EntInhEdgeDeleteCommand(ArrayList<BatchHandler.SelectedObject<String[]>> entInhEdgesList,ModelerContext context)
    {
        super(getCommandID(), 3);
        setContext(context.getIdeContext());
      
        Project project = context.getIdeContext().getProject(); 
        eme = EjbAppManager.getEjbModuleEngine(project);             
        // The diagram's own node is registered first, then the source file of each derived class.
        addAffectedNode(context.getIdeContext().getNode());
        for ( BatchHandler.SelectedObject<String[]> obj : entInhEdgesList)
        {
            String[] entInhEnds = obj.getUserObject();
            // Only the derived end at index 0 is resolved here, so the base class's file is never
            // registered or edited by this command.
            SourceClass derivedClass = getSourceClass(entInhEnds[0],context.getIdeContext());
            addAffectedNode(NodeFactory.find(derivedClass.getOwningSourceFile().getURL()));  
        }
        
        _entInhEdgesList = entInhEdgesList;
      
        _undoableEdits = new ArrayList<UndoableEdit>(entInhEdgesList.size());
    }    
  
    private static int getCommandID()
    {
        return Ide.findOrCreateCmdID(COMMAND_ID);
    }

    public int doit() throws Exception
    {
        // A non-empty edit list means the command already ran once. This run is a redo, so the
        // recorded edits are replayed in their original order instead of being built again.
        if (_undoableEdits.size() > 0)
        {
            for (UndoableEdit undoableEdit : _undoableEdits)
            {
                undoableEdit.redo();
            }
        }
        else
        {            
            for(BatchHandler.SelectedObject<String[]> obj : _entInhEdgesList)
            {
                String[] entInhEnds = obj.getUserObject();      
                SourceClass derivedClass = getSourceClass(entInhEnds[0],getContext());
                SourceFile derivedFile = derivedClass.getOwningSourceFile();
                // Each derived file gets its own transaction, opened just before the change and
                // committed right after, so every edge adds one undoable edit.
                derivedFile.beginTransaction();

                // A null superclass removes the inheritance link from the derived class's source.
                derivedClass.setSourceSuperclass(null);
             
                this._undoableEdits.add(derivedFile.getTransaction().commit());                
            }
        }
        
        saveNonOpenNodes();
       
        // The result is 0 on every normal return; errors reach the caller as exceptions.
        return 0;
    }

    public int undo() throws Exception
    {

        if (_undoableEdits.size() > 0)
        {
            try
            {

                // Edits are undone last to first, the reverse of the order doit committed them, so
                // a later edit is rolled back before any edit it was made on top of.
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

        // A result of 1 means there was nothing to undo or an edit could not be undone. Edits
        // already undone in the loop before the failure stay undone.
        return 1;
    }
    
  
    public String getName()
    {
        return EjbModelerArb.getString(EjbModelerArb.ENTINHEDGE_DELETE_CMD);
    }

    /**
     * Maps an edge-end id to its source class. An id without the "JAVA:JIDC;;" prefix is looked up
     * as an EJB engine, giving the bean class or null if no engine matches. A prefixed id is split
     * by StringTokenizer, which treats each ';' as a delimiter and skips empty tokens. The second
     * and fourth tokens are joined with a dot: "JAVA:JIDC;;p;;x;;C" gives tokens JAVA:JIDC, p, x,
     * C and the name "p.C", which JavaManager then looks up.
     */
    private SourceClass getSourceClass(String id,Context context) 
    {
        SourceClass sourceClass = null;
        EjbModuleEngine eme =    EjbAppManager.getEjbModuleEngine( context.getProject() );
                   
        if( !id.startsWith("JAVA:JIDC;;"))
        {                            
            EntityEngine entityEngine =(EntityEngine)eme.getEjbEngineById(id);
            if(entityEngine!= null)
                sourceClass = entityEngine.getBeanEngine().getSourceClass();
        }
       
        else //classId
        {
            StringBuffer sb = new StringBuffer();
            StringTokenizer strtok =  new StringTokenizer(id,";;");
            strtok.nextToken();//jidc,ignoring
            sb.append(strtok.nextToken());
            sb.append(".");
            strtok.nextToken();//ignoring
            sb.append(strtok.nextToken());
          
            JavaManager javaManager = JavaManager.getJavaManager( context.getProject());
            sourceClass = javaManager.getSourceClass( sb.toString() );                    
        }
       
        return sourceClass;
    }

}
