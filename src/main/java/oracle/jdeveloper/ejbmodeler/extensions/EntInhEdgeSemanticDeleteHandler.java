/*
 * Turns a selection of entity inheritance edges on the modeler diagram into one batch that runs an
 * EntInhEdgeDeleteCommand. batchSemanticDelete reads each graphic's pair of end ids. It refuses
 * the whole batch if a derived class is reported as extended by another entity, and otherwise
 * gives each edge a label naming both ends. The returned BatchHandler removes the graphics and
 * then runs the command inside a CommandProcessor transaction. The private helpers accept two id
 * forms: EJB engine ids, and class ids starting with "JAVA:JIDC;;".
 */
package oracle.jdeveloper.ejbmodeler.extensions;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import oracle.ide.Context;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.Project;
import oracle.ide.util.Assert;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.java.JavaManager;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.core.BatchHandler;
import oracle.modeler.controller.delete.DefaultSemanticDeleteHandler;
import oracle.modeler.dif.ModelerGraphicBridge;

public class EntInhEdgeSemanticDeleteHandler extends DefaultSemanticDeleteHandler
{
    public EntInhEdgeSemanticDeleteHandler()
    {
    }

    @Override
    public BatchHandler batchSemanticDelete(final ModelerContext context,Collection<IlvGraphic> semanticDeletes)
    {
        // graphicSet gathers the graphics to drop from the diagram, and entInhEdgesList holds the
        // same edges as labelled id pairs for the command. Both are filled in the same loop and
        // captured by the handler returned below.
        final Set<IlvGraphic> graphicSet = new HashSet<IlvGraphic>(semanticDeletes.size());
        final ArrayList<BatchHandler.SelectedObject<String[]>> entInhEdgesList = 
            new ArrayList<BatchHandler.SelectedObject<String[]>>(semanticDeletes.size());
        
        Context ideContext = context.getIdeContext();
        Iterator<IlvGraphic> itr = semanticDeletes.iterator();
        
        while (itr.hasNext())
        {
            IlvGraphic graphic = itr.next();
            // The graphic's model object is a two-element id array: index 0 is the derived end and
            // index 1 the base end, as getString reads them.
            final String[] obj = (String[])oracle.jdeveloper.ejbmodeler.EjbModelerUtils.getObjectFromGraphic(
                context.getIdeContext(),graphic);
           
            // Only link graphics are checked for further subclasses; any other graphic goes
            // straight into the batch.
            if(graphic instanceof IlvLinkImage)
            {               
                // The derived end's class is resolved and passed to EjbModelerUtils, which decides
                // whether another entity extends it.
                if(EjbModelerUtils.isAnotherEntityExtendingThis(ideContext.getProject(),
                     getSourceClass(obj[0],context.getIdeContext())))
                {
                    MessageDialog.information(null,
                                              EjbModelerArb.format(EjbModelerArb.ENTINHEDGE_DELETE_FAILED_MESSAGE,
                                                                   getString(obj, ideContext.getProject())),                                                               
                                              EjbModelerArb.getString(EjbModelerArb.ENTINHEDGE_DELETE_FAILED_TITLE),
                                              null);
                    // Returning null abandons the entire selection, including edges collected in
                    // earlier iterations. Nothing has been removed from the diagram or the sources
                    // at this point.
                    return null;    
                        
                }
            }
                            
            // The first argument is the text from getString naming both ends. The raw id pair
            // becomes the user object that the command later reads.
            entInhEdgesList.add(
                new BatchHandler.SelectedObject<String[]>(getString(obj, context.getIdeContext().getProject()),
                                                          obj));
            graphicSet.add(graphic);          
        }
        
      
        return new BatchHandler()
        {
             public Collection<? extends BatchHandler.SelectedObject<String[]>> getSelectedObjects()
             {
                 return entInhEdgesList;
             }
             public Collection<BatchHandler.ActionException> doIt()
             {   
                 // Graphics are removed before the command is built or run, so they are already
                 // gone from the diagram when the transaction starts.
                 context.
                     getExtension(ModelerGraphicBridge.class).removeGraphics(graphicSet);
                 // The command is created here rather than in batchSemanticDelete, so its
                 // constructor resolves derived classes only when the batch is carried out.
                 EntInhEdgeDeleteCommand command = new EntInhEdgeDeleteCommand(entInhEdgesList,context);                  
                 CommandProcessor commandProcessor = CommandProcessor.getInstance();
                 Collection<BatchHandler.ActionException> failures = new ArrayList<BatchHandler.ActionException>();

                 try
                 {
                     commandProcessor.beginTrans(EjbModelerArb.getString(EjbModelerArb.ENTINHEDGE_DELETE_CMD));
                     // The transaction is ended only when the command returns 0, and aborted for
                     // any other result.
                     if (0 == commandProcessor.invoke(command))
                         commandProcessor.endTrans();
                     else
                         commandProcessor.abortTrans();
                 }
                 catch (Exception ex)
                 {
                     Assert.printStackTrace(ex);
                     commandProcessor.abortTrans();
                     failures.add(new BatchHandler.ActionException(ex));
                 }
                 // An exception aborts the transaction and is returned as the failure.
                 return failures;
             }
        };
    }
    
    /**
     * Builds the "from/to" label with ENTINHEDGE_DELETE_DETAILED_CMD, using the derived end as
     * from and the base end as to. An engine id contributes its EJB name. A class id contributes
     * its fourth ';'-separated token, so "JAVA:JIDC;;p;;x;;C" yields "C", where getSourceClass
     * would yield "p.C".
     */
    private String getString(String[] obj,Project project)
    {
        EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine( project );
                             
        String from = null;
        String to = null;
        
        if( !obj[0].startsWith("JAVA:JIDC;;"))
        {                            
            EntityEngine derivedEngine =(EntityEngine)eme.getEjbEngineById(obj[0]);
            from = derivedEngine.getEjbName();
        }
       
        else
        {
            StringTokenizer strtok =  new StringTokenizer(obj[0],";;");
            strtok.nextToken();
            strtok.nextToken();
            strtok.nextToken();
            from = strtok.nextToken();
        }
        
        if( !obj[1].startsWith("JAVA:JIDC;;"))
        {                            
            EntityEngine baseEngine =(EntityEngine)eme.getEjbEngineById(obj[1]);
            to = baseEngine.getEjbName();
        }
       
        else
        {
            StringTokenizer strtok =  new StringTokenizer(obj[1],";;");
            strtok.nextToken();
            strtok.nextToken();
            strtok.nextToken();
            to = strtok.nextToken();
        }       
        
        return EjbModelerArb.format(EjbModelerArb.ENTINHEDGE_DELETE_DETAILED_CMD, from, to);            
    }

    /**
     * Uses the same id resolution as the command's getSourceClass. An engine id gives the bean
     * class, or null when no engine matches. A class id is rebuilt as second token + "." + fourth
     * token and looked up through JavaManager.
     */
    private SourceClass getSourceClass(String id,Context context) 
    {
        SourceClass sourceClass = null;
        EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine( context.getProject() );
                   
        if( !id.startsWith("JAVA:JIDC;;"))
        {                            
            EntityEngine entityEngine =(EntityEngine)eme.getEjbEngineById(id);
            
            if(entityEngine != null)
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
