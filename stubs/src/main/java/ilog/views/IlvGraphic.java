// Stand-in for the host IDE: a graphic object of a diagram, with its bounds and the bag holding it.
package ilog.views;

public class IlvGraphic
{
  private final IlvRect _bounds = new IlvRect(0, 0, 0, 0);
  private IlvGraphicBag _bag;
  private String _name;

  public IlvGraphicBag getGraphicBag()
  {
    return _bag;
  }

  /** Set by the bag that adds or removes the graphic. */
  public void setGraphicBag(IlvGraphicBag bag)
  {
    _bag = bag;
  }

  public String getName()
  {
    return _name;
  }

  public void setName(String name)
  {
    _name = name;
  }

  /** The bounds in the graphic's own coordinates (a copy). */
  public IlvRect boundingBox()
  {
    return new IlvRect(_bounds);
  }

  public IlvRect boundingBox(IlvTransformer transformer)
  {
    return transformer.apply(_bounds);
  }

  public void moveResize(IlvRect rect)
  {
    _bounds.x = rect.x;
    _bounds.y = rect.y;
    _bounds.width = rect.width;
    _bounds.height = rect.height;
  }
}
