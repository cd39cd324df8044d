/*
 * Base structure-data creator for EJB diagram elements; it adds nothing to the default behaviour
 * and is the common superclass of the node and edge creators.
 */
package oracle.jdeveloper.ejbmodeler.explorer;

import ilog.views.IlvGraphic;

import oracle.diagram.dif.DiagramElement;
import oracle.ide.Context;
import oracle.modeler.explorer.DefaultStructureDataCreator;
import oracle.modeler.explorer.StructureData;
import oracle.modeler.ref.ElementReference;

public class EjbStructureDataCreator extends DefaultStructureDataCreator {

	/**
	 * Delegates unchanged; the subclasses fall back here when they cannot build their own entry.
	 */
	public StructureData createStructureData(Context context, ElementReference ref, IlvGraphic graphic, DiagramElement diagramElement) {
		return super.createStructureData(context, ref, graphic, diagramElement);
	}
}
