// Stand-in for the host IDE: a drop on a diagram: the view, the diagram, where (in diagram
// coordinates) and what was dropped.
package oracle.diagram.framework.dragdrop.event;

import ilog.views.IlvManagerView;
import ilog.views.IlvPoint;

import java.awt.datatransfer.Transferable;

import oracle.diagram.core.context.DiagramContext;

public class DiagramDropTargetDropEvent
{
  private final DiagramContext _diagramContext;
  private final IlvPoint _location;
  private final Transferable _transferable;

  public DiagramDropTargetDropEvent(DiagramContext diagramContext, IlvPoint location, Transferable transferable)
  {
    _diagramContext = diagramContext;
    _location = location;
    _transferable = transferable;
  }

  public IlvManagerView getView()
  {
    return _diagramContext.getManagerView();
  }

  public DiagramContext getDiagramContext()
  {
    return _diagramContext;
  }

  /** Sets point to the drop location and returns it. */
  public IlvPoint getLocation(IlvPoint point)
  {
    point.x = _location.x;
    point.y = _location.y;
    return point;
  }

  public Transferable getTransferable()
  {
    return _transferable;
  }
}
