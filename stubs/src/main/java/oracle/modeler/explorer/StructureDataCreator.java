// Stand-in for the host IDE: makes the structure pane entry of a graphic.
package oracle.modeler.explorer;

import ilog.views.IlvGraphic;

import oracle.diagram.dif.DiagramElement;
import oracle.ide.Context;
import oracle.modeler.ref.ElementReference;

public interface StructureDataCreator
{
  StructureData createStructureData(Context context, ElementReference reference, IlvGraphic graphic,
                                    DiagramElement diagramElement);
}
