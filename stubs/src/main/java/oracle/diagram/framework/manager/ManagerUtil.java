// Stand-in for the host IDE: finds the manager holding a graphic and converts between managers.
package oracle.diagram.framework.manager;

import ilog.views.IlvGraphic;
import ilog.views.IlvGraphicBag;
import ilog.views.IlvManager;
import ilog.views.IlvTransformer;

public class ManagerUtil
{
  /** The manager holding the graphic (a node or a link of a diagram), or null. */
  public static IlvManager getManager(IlvGraphic graphic)
  {
    IlvGraphicBag bag = graphic.getGraphicBag();
    return bag instanceof IlvManager ? (IlvManager) bag : null;
  }

  /** The outermost manager of the graphic; diagrams here have one level of manager. */
  public static IlvManager getTopManager(IlvGraphic graphic)
  {
    return getManager(graphic);
  }

  /** The transformer from the coordinates of manager to those of top; one level, so the identity. */
  public static IlvTransformer getConversionTransformer(IlvManager top, IlvManager manager)
  {
    return new IlvTransformer();
  }
}
