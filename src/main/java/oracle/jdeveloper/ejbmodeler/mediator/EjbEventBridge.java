package oracle.jdeveloper.ejbmodeler.mediator;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;

import oracle.ide.model.Observer;
import oracle.ide.model.Project;
import oracle.ide.model.UpdateMessage;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.ERChangeEvent;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.mediation.SimpleMediationEvent;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;

/**
 * This class is responsible for listening to changes in the project model.
 * It notifies the EJB modeler's mediators when EJB Java source nodes are renamed.
 */
public class EjbEventBridge implements Observer 
{
	private ModelerContext _context;

	private Project _project;
	
	private final HashMap<ElementReference, ElementReference> _oldNewMap = new HashMap<ElementReference, ElementReference>();
	
	/**
	 * Registers with the project as an observer on construction. detach() must be called to
	 * unregister it.
	 */
	public EjbEventBridge(ModelerContext context) 
	{
		_context = context;
		_project = _context.getIdeContext().getProject();
		_project.attach(this);
	}
	
	public void detach() 
	{
		_project.detach(this);
	}
	
    public void update(Object observed, UpdateMessage change)
    {
        if (change != null)
        {
        	int id = change.getMessageID();
        	// Only child renames reported by a Project are handled. All other messages are
        	// ignored.
        	if(id == UpdateMessage.CHILD_RENAMED && observed instanceof Project)
        	{
        		// Old URLs come from the modify list and new nodes from the remove list. The two
        		// lists are paired by position, and the loop stops at the shorter one.
        		List listOld = change.getModifyObjects();
        		List listNew = change.getRemoveObjects();
                if(listNew != null)
                {
                	Iterator iterOld = listOld.iterator();
                	Iterator iterNew = listNew.iterator();
                	while(iterNew.hasNext() && iterOld.hasNext()) 
                	{
                		Object objNew = iterNew.next();
                		Object objOld = iterOld.next();
                		// Only renamed nodes that are EJB Java source nodes trigger a reference
                		// change.
                		if(objNew instanceof JavaSourceNode && EjbModelerUtils.isEJBJavaSourceNode((Project)observed, (JavaSourceNode)objNew))
        				{
        					ejbObjectsRename(objOld, objNew);
        				}
                	}
                }
        	}
        }
    }    
    
    private void ejbObjectsRename(final Object objOld, final Object objNew)
    {		
		ElementReferenceFactory erFactory = _context.getExtension(ElementReferenceFactory.class);
		// objOld must be a URL. Both ids are relative to the project URL, and the EJB type from
		// the new id is used for both wrappers.
		String ejbIDOld = URLFileSystem.toRelativeSpec((URL)objOld, _project.getURL());
		String ejbIDNew = URLFileSystem.toRelativeSpec((((JavaSourceNode)objNew).getURL()), _project.getURL());
		String ejbType = EjbModelerUtils.getEjbTypeFromEjbId(ejbIDNew);
		// The key is the old reference and the value is the new one. Each posted event carries its
		// own copy of the pairs, and the map is cleared for the next rename.
		_oldNewMap.put(erFactory.createFromElement(new EjbEngineWrapper(ejbIDOld, ejbType)), 
					   erFactory.createFromElement(new EjbEngineWrapper(ejbIDNew, ejbType)));
		final HashMap<ElementReference, ElementReference> oldNewMap = new HashMap<ElementReference, ElementReference>(_oldNewMap);
		_oldNewMap.clear();
		
    	if(_oldNewMap != null)
    	{
			//Notify the mediators that the element references have changed
    		SwingUtilities.invokeLater(new Runnable()
			{
				// Posted later on the event dispatch thread, with this rename's pairs.
				public void run() 
				{
					MediationManager mManager = _context.getExtension(MediationManager.class);
		    		mManager.postMediationEvents(new SimpleMediationEvent []
		    		{new ERChangeEvent(null, oldNewMap)} );
				}
			});
    	} 
    }
}
