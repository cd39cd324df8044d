package oracle.jdeveloper.ejbmodeler.mediator;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.swing.SwingUtilities;

import oracle.ide.model.Node;
import oracle.ide.model.NodeEvent;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.NodeListener;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceFileListener;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejbmodeler.id.EjbElementReference;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.mediation.SimpleMediationEvent;
import oracle.modeler.ref.ElementReference;

/**
 * Keeps one JavaElementModelBridge per EJB element reference in _map, and turns source file and
 * IDE node events into mediation events for that reference.
 */
public class EjbContentEventBridge 
{
	/**
	 * Inner class which implements the SourceFileListener interface for listening to changes
	 * made to java source elements supporting the EJB modeler's graphic objects. 
	 */
	protected class JavaElementModelBridge extends NodeListener implements SourceFileListener
	{
		private EjbElementReference _ejbEltRef;
		private SourceFile _sFile;
		
		public JavaElementModelBridge(EjbElementReference jEltRef, SourceFile sFile)
		{
			super();
			_ejbEltRef = jEltRef;
			_sFile = sFile;
		}
		
		public SourceFile getSourceFile(){ return _sFile; }
		public EjbElementReference getEjbElementReference(){ return _ejbEltRef; }
		
		/**
		 * This method is invoked when the source file is expired.  
		 * The current SourceFile is no longer active, therefore the listener is detached
		 * and re-attached to the engine's new source file.
		 * <p>The work is deferred to the UI thread using SwingUtilities.invokeLater.
		 */
		public void expiredUpdate(final SourceFile sFile)
		{						
			// The listener is removed before the new source file is looked up, so the expired file
			// sends no more events to this bridge.
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run() 
				{
					//This model bridge expired, so we need to detach
					//And re-attach to the newly parsed content
					removeJavaElementToListenTo(_ejbEltRef);
					
					// If the reference no longer resolves to an engine, the bridge stays detached
					// and no update event is posted.
					EjbEngine engine = (EjbEngine)_ejbEltRef.get(_context.getIdeContext());
					if(engine != null)
					{						
					    SourceFile newFile = engine.getBeanEngine().getSourceFile();
					    			    
						//Signal an update mediation event for the new source file
						MediationManager mManager = _context.getExtension(MediationManager.class);					
						HashSet<ElementReference> set = new HashSet<ElementReference>();
						set.add(_ejbEltRef);
						
						//Update the source file, then attach the listeningJavaModelBridge
						_sFile = newFile;
						// addListeningJavaModelBridge reads getSourceFile(), so _sFile must be set
						// to the new file first. This re-adds the same bridge instance to _map.
						addListeningJavaModelBridge(JavaElementModelBridge.this);
						// Posted only after re-attaching, so later changes to the new file also
						// reach this bridge.
						mManager.postMediationEvents(new SimpleMediationEvent [] {new MediationEvent(newFile, MediationManager.SEMANTIC_UPDATE, set, null)});
					}
				}
			});			
		}

		/**
		 * This method is invoked when the source file content has been modified.
		 * Signal a mediation event indicating an "Update" has occurred.
		 * @param file
		 * @param transaction
		 */
		public void changeUpdate(SourceFile file, SourceTransaction transaction) 
		{			
			MediationManager mManager = _context.getExtension(MediationManager.class);
			HashSet<ElementReference> set = new HashSet<ElementReference>();
			set.add(_ejbEltRef);
			// Runs on the calling thread, unlike expiredUpdate and nodeDeleted. The event carries
			// the stored _sFile, not the file argument.
			mManager.postMediationEvents(new SimpleMediationEvent [] {new MediationEvent(_sFile, MediationManager.SEMANTIC_UPDATE, set, null)});	
		}

		/**
		 * This method is invoked during IDE deletion processing.  
		 * Signal a mediation event indicating an "Delete" has occurred.
		 */
		public void nodeDeleted(NodeEvent e) 
		{
			SwingUtilities.invokeLater(new Runnable()
			{
				public void run() 
				{
					// Stop listening before the delete event is posted, so the deleted node sends
					// nothing further.
					removeJavaElementToListenTo(_ejbEltRef);
					MediationManager mManager = _context.getExtension(MediationManager.class);
					HashSet<ElementReference> set = new HashSet<ElementReference>();
					set.add(_ejbEltRef);
					mManager.postMediationEvents(new SimpleMediationEvent [] {new MediationEvent(_sFile, MediationManager.SEMANTIC_DELETE, set, null)});
				}
			});				
		}
	}

	
	//Member variables
	private final ModelerContext _context;
	/**
	 * One entry per reference. A later put for the same reference replaces the earlier bridge in
	 * the map.
	 */
	private final HashMap<EjbElementReference, JavaElementModelBridge> _map = new HashMap<EjbElementReference, JavaElementModelBridge>();
	
		
	public EjbContentEventBridge(ModelerContext context) 
	{
		_context = context;
	}

	public void attach(EjbElementReference ejbEltRef, SourceFile sFile) 
	{
		JavaElementModelBridge jModelBridge = new JavaElementModelBridge(ejbEltRef, sFile);
		addListeningJavaModelBridge(jModelBridge);
	}
	
	protected void addListeningJavaModelBridge(JavaElementModelBridge jModelBridge)
	{
		try 
		{		
			SourceFile sFile = jModelBridge.getSourceFile();
			if (sFile != null)
			{		
				sFile.addSourceFileListener(jModelBridge);		
				// findOrCreate may throw either exception below. When it does, the source file
				// listener is already added but the node listener is not.
				Node node = NodeFactory.findOrCreate(sFile.getURL());
				if (node != null) 
				{
					node.addNodeListener(jModelBridge);
				}
			}
		} 
		catch (IllegalAccessException e) 
		{
		} 
		catch (InstantiationException e) 
		{
		}
		
		// Reached even when the source file is null or the node lookup threw, so the bridge is
		// always tracked.
		_map.put(jModelBridge.getEjbElementReference(), jModelBridge);
	}

	public void removeJavaElementToListenTo(EjbElementReference jEltRef)
	{
		try
		{
			// Returns null for an unknown reference. stopListening then throws, which is caught
			// below, so removing an unknown reference does nothing.
			JavaElementModelBridge jModelBridge =  _map.remove(jEltRef);
			stopListening(jModelBridge);
		}
		catch(Exception ex)
		{
			//Remove failed, no need to warn the user
		}
	}
	
	/**
	 * Throws if jModelBridge is null. With a null source file it does nothing.
	 */
	protected void stopListening(JavaElementModelBridge jModelBridge) throws Exception
	{
		SourceFile sFile = jModelBridge.getSourceFile();
		if(sFile != null)
		{
			Node node = NodeFactory.findOrCreate(sFile.getURL());
			if(node != null)
				node.removeNodeListener(jModelBridge);
			sFile.removeSourceFileListener(jModelBridge);
		}
	}
	
	/**
	 * Stops every bridge but leaves _map as it is. A failure on one bridge does not stop the rest.
	 */
	public void detach() 
	{
		Iterator<JavaElementModelBridge> iter = _map.values().iterator();
		while(iter.hasNext())
		{
			JavaElementModelBridge jModelBridge = iter.next();
			try
			{
				stopListening(jModelBridge);
			}
			catch(Exception ex)
			{
				//Ignore failures while detaching
			}
		}
	}
}
