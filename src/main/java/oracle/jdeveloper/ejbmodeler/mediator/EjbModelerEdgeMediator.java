/*
 * Base for EJB edge mediators; by default every edge gets an empty stereotype and an empty name.
 */
package oracle.jdeveloper.ejbmodeler.mediator;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.uml.config.LLIMediator;

/** 
 * Abstract superclass of the EJB modeler's edge mediators.
 */
public abstract class EjbModelerEdgeMediator extends LLIMediator 
{
	/**
	 * Package-private, so only classes in this package can subclass it.
	 */
	EjbModelerEdgeMediator(ModelerConfig config) 
	{
		super(config);
	}

	protected String getStereotype(ModelerContext context, Object element) 
	{
		return "";
	}

	protected String getName(ModelerContext context, Object element) 
	{
		return "";
	}
}
