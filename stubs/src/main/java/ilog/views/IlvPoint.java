// Stand-in for the host IDE: a point of the diagram plane.
package ilog.views;

public class IlvPoint
{
  public float x;
  public float y;

  public IlvPoint()
  {
  }

  public IlvPoint(float x, float y)
  {
    this.x = x;
    this.y = y;
  }
}
