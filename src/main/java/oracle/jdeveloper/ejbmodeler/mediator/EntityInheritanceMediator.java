/*
 * Mediates the entity inheritance edge between two EJBs. Its stereotype comes from the
 * EjbModelerArb entity-inheritance resource, its label is built from the child and parent paths,
 * and graphic updates go straight to the superclass. Diagram events mark the IDE node dirty only
 * when no undoable step transaction is open.
 */
package oracle.jdeveloper.ejbmodeler.mediator;

import ilog.views.IlvGraphic;

import oracle.jdeveloper.ejbmodeler.config.EntityInheritanceConfig;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.undo.ModelerUndoableStepManager;

public class EntityInheritanceMediator extends EjbModelerEdgeMediator 
{

	public EntityInheritanceMediator(EntityInheritanceConfig config) 
	{
		super(config);
	}

	protected String getStereotype(ModelerContext context, Object o) 
	{
		return EjbModelerArb.getString(EjbModelerArb.STEREOTYPE_EDGE_ENTITY_INHERITANCE);
	}

	//elt[0] is the child, elt[1] is the parent
	protected String getName(ModelerContext context, Object o) 
	{
		// A path with no '.' after its last '/' makes indexOf return -1, and substring then
		// throws.
		String[] ends = (String[]) o;
		StringBuffer sb = new StringBuffer();
		// Takes the text between the last '/' and the first '.' after it, so "pkg/Child.java" and
		// "pkg/Parent.java" give "Child extends Parent".
		sb.append(ends[0].substring(ends[0].lastIndexOf("/") + 1, ends[0].indexOf(".", ends[0].lastIndexOf("/"))));
		sb.append(" extends ");
		sb.append(ends[1].substring(ends[1].lastIndexOf("/") + 1, ends[1].indexOf(".", ends[1].lastIndexOf("/"))));
		return sb.toString();
	}
	
	@Override
	protected void updateGraphic(ModelerContext context, MediationEvent event, IlvGraphic graphic, Object element)	throws Exception 
	{
		super.updateGraphic(context, event, graphic, element);
	}

	/**
	 * Deprecated and empty, so calling it changes nothing.
	 */
	@Deprecated
	public void attachModel(ModelerContext context, IlvGraphic pLayerGraphic, IlvGraphic eltGraphic) 
	{
	}
	
	protected boolean handleDiagramEvents(ModelerContext context, MediationEvent event, IlvGraphic graphic) 
	{
		
		ModelerUndoableStepManager usm = context.getExtension(ModelerUndoableStepManager.class);
		// Outside an undo transaction, the node is marked dirty directly; every diagram event is
		// reported as handled by returning true.
		if(!usm.hasTransaction())
		{
			//Mark the node dirty
			context.getIdeContext().getNode().markDirty(true);
		}
		return true;
	}
}
