// Stand-in for the host IDE: makes the edge graphics of one shape config and puts them on a diagram,
// each with its diagram file element.
package oracle.modeler.dif;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;

import oracle.diagram.dif.DiagramElement;
import oracle.modeler.config.ModelerConfig;

public abstract class EdgeGraphicBridge
{
  private final ModelerConfig _config;

  protected EdgeGraphicBridge(ModelerConfig config)
  {
    _config = config;
  }

  /**
   * Makes a link from one graphic to another and adds it to the manager. element is the diagram file
   * element it shows; null makes a new one. The config's preferences are applied to it.
   */
  public IlvLinkImage createEdgeGraphic(ModelerGraphicBridge bridge, IlvGraphic from, IlvGraphic to, IlvManager manager,
                                        DiagramElement element)
  {
    IlvLinkImage link = createLink(from, to, null);
    bridge.place(_config, link, bridge.elementFor(_config, element), manager);
    return link;
  }

  /** The link between the two graphics; points are its bends (null for a straight link). */
  protected abstract IlvLinkImage createLink(IlvGraphic from, IlvGraphic to, IlvPoint[] points);
}
