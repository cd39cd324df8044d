/*
 * Turns a selection of session facade edges on the modeler diagram into one batch. The batch
 * removes the graphics and runs a SessFacEdgeDeleteCommand in a CommandProcessor transaction.
 * batchSemanticDelete pairs each graphic's id array with a label naming the session and the
 * entity, and applies no other check, so every selected graphic joins the batch. The returned
 * handler exposes those labelled pairs and performs the delete only when doIt is called.
 */
package oracle.jdeveloper.ejbmodeler.extensions;

import ilog.views.IlvGraphic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import oracle.ide.controller.CommandProcessor;
import oracle.ide.model.Project;
import oracle.ide.util.Assert;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejb.SessionEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.core.BatchHandler;
import oracle.modeler.controller.delete.DefaultSemanticDeleteHandler;
import oracle.modeler.dif.ModelerGraphicBridge;

public class SessFacEdgeSemanticDeleteHandler extends DefaultSemanticDeleteHandler
{
    public SessFacEdgeSemanticDeleteHandler()
    {
    }

    @Override
    public BatchHandler batchSemanticDelete(final ModelerContext context,Collection<IlvGraphic> semanticDeletes)
    {
        // Both collections are sized to the selection. graphicSet drops duplicate graphics, while
        // the list gets one entry per iteration.
        final Set<IlvGraphic> graphicSet = new HashSet<IlvGraphic>(semanticDeletes.size());
        final ArrayList<BatchHandler.SelectedObject<String[]>> sessFacEdgesList = 
            new ArrayList<BatchHandler.SelectedObject<String[]>>(semanticDeletes.size());
            
        Iterator<IlvGraphic> itr = semanticDeletes.iterator();
        
        while (itr.hasNext())
        {
            IlvGraphic graphic = itr.next();
            // Index 0 is the session engine id and index 1 the entity engine id, as getString and
            // the command read them.
            final String[] obj = (String[])EjbModelerUtils.getObjectFromGraphic(
                context.getIdeContext(),graphic);
           
            // Each entry carries the label from getString as its first argument, with the id pair
            // as the user object the command reads.
            sessFacEdgesList.add(
                new BatchHandler.SelectedObject<String[]>(getString(obj, context.getIdeContext().getProject()),
                                                          obj));
            graphicSet.add(graphic);
        }
        
        return new BatchHandler()
        {
             public Collection<? extends BatchHandler.SelectedObject<?>> getSelectedObjects()
             {
                 return sessFacEdgesList;
             }
             // Graphics leave the diagram before the command runs. The IDE transaction is ended
             // only on a 0 result and aborted otherwise. An exception aborts it too and is
             // returned as the failure.
             public Collection<BatchHandler.ActionException> doIt()
             {
                 context.
                     getExtension(ModelerGraphicBridge.class).removeGraphics(graphicSet);
                 // The command is built only when the batch runs, so its constructor resolves the
                 // session engines at delete time.
                 SessFacEdgeDeleteCommand command = new SessFacEdgeDeleteCommand(sessFacEdgesList,context);                  
                 CommandProcessor commandProcessor = CommandProcessor.getInstance();
                 Collection<BatchHandler.ActionException> failures = new ArrayList<BatchHandler.ActionException>();
                                        
                 try
                 {
                     // The transaction uses the general command name, while each selected object
                     // carries the detailed per-edge label.
                     commandProcessor.beginTrans(EjbModelerArb.getString(EjbModelerArb.SESSION_FACADE_DELETE_CMD));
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
                 return failures;
             }
        };
    }
    
    /**
     * Label for one edge: the EJB names of the session (index 0) and the entity (index 1) filled
     * into SESSION_FACADE_DETAILED_CMD. Both ids are cast to their engine types without a check.
     */
    private String getString(String[] obj,Project project)
    {
        EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine( project );
        
        SessionEngine sessionEngine =(SessionEngine)eme.getEjbEngineById(obj[0]);         
        EntityEngine entityEngine =(EntityEngine)eme.getEjbEngineById(obj[1]); 
            
        return EjbModelerArb.format(EjbModelerArb.SESSION_FACADE_DETAILED_CMD, 
                                    sessionEngine.getEjbName(), entityEngine.getEjbName());                  
    }
}
