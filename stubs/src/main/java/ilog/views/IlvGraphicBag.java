// Stand-in for the host IDE: something that holds graphics (a manager, or a shape with parts).
package ilog.views;

public interface IlvGraphicBag
{
  /** The held graphic of that name, or null. */
  IlvGraphic getObject(String name);

  IlvGraphicEnumeration getObjects();

  void removeObject(IlvGraphic graphic, boolean redraw);
}
