// Stand-in for the host IDE: the plain structure pane entry: the graphic's name label (or its
// diagram element's text, or the reference id) and the reference's type, without icon.
package oracle.modeler.explorer;

import ilog.views.IlvGraphic;

import oracle.diagram.dif.DiagramElement;
import oracle.diagram.dif.Property;
import oracle.ide.Context;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.shape.graphic.LabelledLinkImage;
import oracle.modeler.uml.graphic.ClassifierComponentShape;

public class DefaultStructureDataCreator implements StructureDataCreator
{
  public StructureData createStructureData(Context context, ElementReference reference, IlvGraphic graphic,
                                           DiagramElement diagramElement)
  {
    String label = null;
    if (graphic instanceof ClassifierComponentShape)
    {
      label = ((ClassifierComponentShape) graphic).getLabelText("name");
    }
    else if (graphic instanceof LabelledLinkImage)
    {
      label = ((LabelledLinkImage) graphic).getLabelText("name");
    }
    Property text = diagramElement == null ? null : diagramElement.getProperty("text");
    if ((label == null || label.isEmpty()) && text != null)
    {
      label = text.getValue();
    }
    if ((label == null || label.isEmpty()) && reference != null)
    {
      label = reference.getId();
    }
    String type = reference != null ? String.valueOf(reference.getType())
                  : diagramElement != null ? diagramElement.getType() : null;
    return new StructureData(null, label, type);
  }
}
