// Stand-in for the host IDE: the conversion between the coordinates of two managers. Diagrams here
// have one level of manager, so it is the identity.
package ilog.views;

public class IlvTransformer
{
  /** The rectangle in the target coordinates (a new one). */
  public IlvRect apply(IlvRect rect)
  {
    return new IlvRect(rect);
  }
}
