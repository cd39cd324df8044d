// Stand-in for the host IDE: a rectangle of the diagram plane.
package ilog.views;

public class IlvRect
{
  public float x;
  public float y;
  public float width;
  public float height;

  public IlvRect()
  {
  }

  public IlvRect(float x, float y, float width, float height)
  {
    this.x = x;
    this.y = y;
    this.width = width;
    this.height = height;
  }

  public IlvRect(IlvRect other)
  {
    this(other.x, other.y, other.width, other.height);
  }

  /** Grows this rectangle to cover other too. */
  public void add(IlvRect other)
  {
    float x2 = Math.max(x + width, other.x + other.width);
    float y2 = Math.max(y + height, other.y + other.height);
    x = Math.min(x, other.x);
    y = Math.min(y, other.y);
    width = x2 - x;
    height = y2 - y;
  }

  public boolean intersects(IlvRect other)
  {
    return other.x < x + width && x < other.x + other.width && other.y < y + height && y < other.y + other.height;
  }
}
