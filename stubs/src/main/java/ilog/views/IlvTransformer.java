// Stand-in for the host IDE: a translation and scale between two coordinate systems.
package ilog.views;

public class IlvTransformer
{
  private final float _dx;
  private final float _dy;
  private final float _scale;

  /** The identity. */
  public IlvTransformer()
  {
    this(0, 0, 1);
  }

  public IlvTransformer(float dx, float dy, float scale)
  {
    _dx = dx;
    _dy = dy;
    _scale = scale;
  }

  /** The rectangle in the target coordinates (a new one). */
  public IlvRect apply(IlvRect rect)
  {
    return new IlvRect(rect.x * _scale + _dx, rect.y * _scale + _dy, rect.width * _scale, rect.height * _scale);
  }
}
