// Stand-in for the host IDE: which diagram file element each graphic of an open diagram stands for.
package oracle.diagram.dif;

import ilog.views.IlvGraphic;

import java.util.IdentityHashMap;
import java.util.Map;

public class JViewsGraphicMap
{
  private final Diagram _diagram;
  private final Map<IlvGraphic, DiagramElement> _elements = new IdentityHashMap<IlvGraphic, DiagramElement>();

  public JViewsGraphicMap(Diagram diagram)
  {
    _diagram = diagram;
  }

  public Diagram getDiagram()
  {
    return _diagram;
  }

  public DiagramElement findDiagramElement(IlvGraphic graphic)
  {
    return _elements.get(graphic);
  }

  public void put(IlvGraphic graphic, DiagramElement element)
  {
    _elements.put(graphic, element);
  }

  /** Forgets the graphic and drops its element from the diagram. */
  public void remove(IlvGraphic graphic)
  {
    DiagramElement element = _elements.remove(graphic);
    if (element != null)
    {
      _diagram.removeElement(element);
    }
  }
}
