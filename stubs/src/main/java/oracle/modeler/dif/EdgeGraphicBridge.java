// Stand-in for the host IDE: makes the edge graphics of one shape config and puts them on a diagram,
// each with its diagram file element.
package oracle.modeler.dif;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvManager;
import ilog.views.IlvPoint;

import oracle.diagram.dif.DiagramElement;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.shape.config.GraphicPropertyUpdater;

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
    if (element == null)
    {
      element = bridge.getGraphicMap().getDiagram().createElement(_config.getType());
    }
    IlvLinkImage link = createLink(from, to, null);
    element.setBounds(link.boundingBox());
    manager.addObject(link, true);
    bridge.getGraphicMap().put(link, element);
    ModelerConfig.bind(link, _config);
    GraphicPropertyUpdater updater = _config.getExtension(GraphicPropertyUpdater.class);
    if (updater != null)
    {
      updater.updateGraphic(link);
    }
    bridge.diagramChanged();
    return link;
  }

  /** The link between the two graphics; points are its bends (null for a straight link). */
  protected abstract IlvLinkImage createLink(IlvGraphic from, IlvGraphic to, IlvPoint[] points);
}
