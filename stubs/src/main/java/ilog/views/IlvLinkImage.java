// Stand-in for the host IDE: a link (edge) between two graphics of a grapher.
package ilog.views;

public class IlvLinkImage extends IlvGraphic
{
  private final IlvGraphic _from;
  private final IlvGraphic _to;

  public IlvLinkImage(IlvGraphic from, IlvGraphic to)
  {
    _from = from;
    _to = to;
    layout();
  }

  public IlvGraphic getFrom()
  {
    return _from;
  }

  public IlvGraphic getTo()
  {
    return _to;
  }

  /** The link's bounds span the centres of its two ends. */
  public void layout()
  {
    IlvRect a = _from.boundingBox();
    IlvRect b = _to.boundingBox();
    float x1 = a.x + a.width / 2;
    float y1 = a.y + a.height / 2;
    float x2 = b.x + b.width / 2;
    float y2 = b.y + b.height / 2;
    moveResize(new IlvRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1)));
  }
}
