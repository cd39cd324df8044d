// Stand-in for the host IDE: one end of a link, pinned to a graphic.
package oracle.diagram.framework.graphic;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;

public class GraphicPin
{
  private final IlvLinkImage _link;
  private final boolean _origin;

  private GraphicPin(IlvLinkImage link, boolean origin)
  {
    _link = link;
    _origin = origin;
  }

  /** The origin pin (true) or the destination pin of the link. */
  public static GraphicPin findPin(IlvLinkImage link, boolean origin)
  {
    return new GraphicPin(link, origin);
  }

  /** The graphic the end is pinned to. */
  public IlvGraphic getGraphic()
  {
    return _origin ? _link.getFrom() : _link.getTo();
  }
}
