/*
 * Builds structure-pane entries for EJB nodes on the diagram, labelled with the bean name and
 * using the bean's icon and type text from EjbModelerUtils.
 */
package oracle.jdeveloper.ejbmodeler.explorer;

import ilog.views.IlvGraphic;

import oracle.diagram.dif.DiagramElement;
import oracle.ide.Context;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.modeler.explorer.StructureData;
import oracle.modeler.ref.ElementReference;

public class EjbNodeStructureDataCreator extends EjbStructureDataCreator{

	public EjbNodeStructureDataCreator() {
		super();
	}
	
	/**
	 * The referenced element is cast to EjbEngine; with no context, no engine or no bean name, the
	 * superclass default entry is returned.
	 */
	public StructureData createStructureData(Context context, ElementReference ref, IlvGraphic graphic, DiagramElement diagramElement) {
		if(context != null){
			EjbEngine engine =  (EjbEngine)ref.get(context);
			if(engine != null){
				String label = engine.getEjbName();
				if(label != null){
					return new StructureData(EjbModelerUtils.getEjbIcon(engine),label, EjbModelerUtils.getEjbTypeAsString(engine));
				}
			}
		}
		return super.createStructureData(context, ref, graphic, diagramElement);
	}
}
