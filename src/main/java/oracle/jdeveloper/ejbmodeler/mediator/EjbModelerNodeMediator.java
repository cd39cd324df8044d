/*
 * Keeps an EJB classifier graphic in step with its EjbEngine. updateGraphic runs the
 * ClassifierMediator update, sets the ERROR resolution state when the engine has no EJB name,
 * refills the field and method compartments, then calls the mediate hook. For diagram add, DIF
 * load, parent change, semantic create and ER change events, it also registers the graphic's
 * reference and the bean's source file with the EjbContentEventBridge extension.
 * handleSemanticEvents then reacts to events: an ER change marks the node dirty, and a delete
 * removes the graphic.
 */
package oracle.jdeveloper.ejbmodeler.mediator;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;

import java.util.HashSet;

import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbFieldInfo;
import oracle.jdeveloper.ejb.EjbMethodInfo;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.id.EjbElementReference;
import oracle.jdeveloper.ejbmodeler.id.EjbEngineWrapper;
import oracle.jdeveloper.engine.EngineUtils;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.MediationManager;
import oracle.modeler.mediation.SimpleMediationEvent;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;
import oracle.modeler.ref.ElementReferenceManager;
import oracle.modeler.shape.graphic.ListShape;
import oracle.modeler.shape.graphic.ResolvableGraphic;
import oracle.modeler.uml.config.ClassifierMediator;
import oracle.modeler.uml.graphic.ClassifierComponentShape;

/**
 * Abstract superclass of node mediators which accesses a Java bean engine and
 * manipulates the assigned rich graphic.
 */
public abstract class EjbModelerNodeMediator extends ClassifierMediator 
{
	protected EjbModelerNodeMediator(ModelerConfig config) 
	{
		super(config);	
	}

	/**
	 * Hook that updateGraphic calls after the compartments are refilled. It is empty here, so
	 * subclasses can add their own changes to the graphic bag.
	 */
	protected void mediate(ModelerContext context, IlvGraphic graphic, IlvGraphicBag gb, Object o) 
	{
	}

	@Override
	protected void updateGraphic(ModelerContext context, MediationEvent event, IlvGraphic graphic, Object element) throws Exception 
	{
		super.updateGraphic(context, event, graphic, element);
		IlvGraphicBag gb = (IlvGraphicBag) graphic;
		// element must be a non-null EjbEngine, because this cast and call run before the null
		// checks in loadFields and loadMethods.
		if(((EjbEngine) element).getEjbName()==null)
		{
			// The file has class level errors, so mark the graphic as unresolved.
			ResolvableGraphic rg = (ResolvableGraphic) graphic;
			rg.setResolutionState(ResolvableGraphic.State.ERROR);
		}
		// The compartments are looked up by these names in the graphic bag. A missing one yields
		// null, and loadFields or loadMethods then skip it.
		ListShape fieldShape = (ListShape) gb.getObject("FieldCompartment");
		ListShape methodShape = (ListShape) gb.getObject("MethodCompartment");
		loadFields(context, graphic, fieldShape, (EjbEngine) element);
		loadMethods(context, graphic, methodShape, (EjbEngine) element);

		mediate(context, graphic, gb, element);
		// These five event kinds are the ones that connect the graphic to source-file change
		// tracking; plain updates only refresh the content above.
		if (ModelerGraphicBridge.DIAGRAM_ADD == event.getKind() || ModelerGraphicBridge.DIF_LOAD == event.getKind() ||
				ModelerGraphicBridge.GRAPHIC_PARENT_CHANGE == event.getKind() || MediationManager.SEMANTIC_CREATE == event.getKind() ||
				MediationManager.SEMANTIC_ER_CHANGE == event.getKind()) 
		{			
			EjbElementReference ejbEltRef = (EjbElementReference)ElementReferenceManager.getElementReference(graphic);
			SourceFile sFile = ((EjbEngine) element).getBeanEngine().getSourceFile();
			EjbContentEventBridge ejbContentBridge = context.getExtension(EjbContentEventBridge.class);
			// attach builds a new listener bridge and stores it under this reference, replacing
			// any earlier map entry for an equal reference.
			ejbContentBridge.attach(ejbEltRef, sFile);
			
			//When an EJB is created, recompute the compartment layout
			if(MediationManager.SEMANTIC_CREATE == event.getKind())
			{
				ClassifierComponentShape classifierShape = (ClassifierComponentShape)graphic;
				// The compartment proportions are invalidated before the shape itself, so the next
				// layout sizes the compartments for the newly loaded rows.
				classifierShape.invalidateCompartmentProportions();
				classifierShape.invalidate();
			}			
		}
	}

	private void loadFields(ModelerContext context, IlvGraphic graphic, ListShape fieldShape, EjbEngine engine) 
	{		
		if (engine != null) 
		{
			if (fieldShape != null && fieldShape.isVisible()) 
			{
				// The rows are cleared first, so each update shows only the engine's current
				// fields: one row per field, in getFields order, using its toString text. A
				// compartment that is hidden keeps its old rows.
				fieldShape.removeMembers();
				EjbFieldInfo[] fields = engine.getFields();
				for (EjbFieldInfo field : fields) 
				{
					fieldShape.addRow(null, field.toString());
				}
				fieldShape.doLayout();
			}
		}
	}
	
	/**
	 * Returns true only for a delete. An ER change marks the diagram's node dirty and returns
	 * false, as does any other event kind.
	 */
	protected boolean handleSemanticEvents(final ModelerContext context, final MediationEvent event, final IlvGraphic graphic) 
	{
		if (MediationManager.SEMANTIC_ER_CHANGE == event.getKind()) 
		{
			context.getIdeContext().getNode().markDirty(true);
		} 
		else if (MediationManager.SEMANTIC_DELETE == event.getKind()) 
		{
			MediationManager mm = context.getExtension(MediationManager.class);
			// Removal goes through MediationManager.invokeLater, so the graphic is removed after
			// this event's handling instead of during it.
			mm.invokeLater(new Runnable() 
			{
				public void run() 
				{
					context.getExtension(ModelerGraphicBridge.class).removeGraphics(
							new IlvGraphic []
							{ graphic });
				}
			});
			return true;
		}
		return false;
	}
	
	private void loadMethods(ModelerContext context, IlvGraphic graphic, ListShape methodShape, EjbEngine engine)
	 {
		if (engine != null) 
		{
			if (methodShape != null && methodShape.isVisible()) 
			{
				// Same refill rule as loadFields: the list is cleared, then gets one row per
				// method in getMethods order.
				methodShape.removeMembers();
				EjbMethodInfo[] methods = engine.getMethods();
				for (EjbMethodInfo method : methods) 
				{
					methodShape.addRow(null, method.toString());
				}
				methodShape.doLayout();
			}
		}
	}

	protected String getPackage(ModelerContext context, Object o) 
	{
		if (o != null) 
		{
			// Reports the package that EngineUtils derives from the EJB class name; a null element
			// gives null.
			return EngineUtils.getPackage(((EjbEngine) o).getEjbClass());
		}
		return null;
	}
	
	protected String getName(ModelerContext context, Object o) 
	{
		if (o != null) 
		{
			// An expired source file yields a null name instead of reading its stale content.
			if(((EjbEngine) o).getBeanEngine().getSourceFile().isExpired())
			{
				//The source file has expired, so no name can be computed
				return null;
			}
			else
			{
				// With a superclass, the name becomes, for example, "OrderBean extends BaseBean";
				// without one it is just the EJB name.
				String superClass = EjbModelerUtils.getSuperClass((EjbEngine) o);
				if (superClass == null)
					return ((EjbEngine) o).getEjbName();
				else {
					StringBuffer name = new StringBuffer();
					name.append(((EjbEngine) o).getEjbName());
					name.append(" extends ");
					name.append(superClass);
					return name.toString();
				}
			}
		}
		else
		{
			return null;
		}
	}

	protected String getStereotype(ModelerContext context, Object o) 
	{
		// The stereotype text is whatever EjbModelerUtils reports for the engine's EJB type.
		return EjbModelerUtils.getEjbTypeAsString((EjbEngine) o);
	}
	
	/**
	 * Posts a semantic delete with the engine as its source and a set holding one reference built
	 * from the engine's EJB id.
	 */
	private void deleteInvalidGraphic(ModelerContext context, EjbEngine engine)
	{
		ElementReferenceFactory erFactory = context.getExtension(ElementReferenceFactory.class);
		MediationManager mm = context.getExtension(MediationManager.class);
		String ejbID = engine.getEjbId();
		
		//Signal the deletion of this EJB's graphic
		HashSet<ElementReference> set = new HashSet<ElementReference>();
		set.add(erFactory.createFromElement(new EjbEngineWrapper(ejbID)));
		mm.postMediationEvents(new SimpleMediationEvent []
		{ new MediationEvent(engine, MediationManager.SEMANTIC_DELETE, set, null)});
	}
}
