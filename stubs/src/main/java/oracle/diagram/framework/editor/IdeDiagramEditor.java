// Stand-in for the host IDE: an editor showing a diagram.
package oracle.diagram.framework.editor;

import oracle.diagram.core.context.DiagramContext;
import oracle.ide.Context;
import oracle.ide.editor.Editor;

public class IdeDiagramEditor extends Editor
{
  private DiagramContext _diagramContext;

  public IdeDiagramEditor(Context context)
  {
    super(context);
  }

  public DiagramContext getDiagramContext()
  {
    return _diagramContext;
  }

  protected void setDiagramContext(DiagramContext diagramContext)
  {
    _diagramContext = diagramContext;
  }
}
