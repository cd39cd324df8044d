// Stand-in for the host IDE: makes the node graphics of one shape config and puts them on a diagram,
// each with its diagram file element.
package oracle.modeler.dif;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvRect;

import oracle.diagram.dif.DiagramElement;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.shape.config.GraphicPropertyUpdater;

public abstract class NodeGraphicBridge
{
  private final ModelerConfig _config;

  protected NodeGraphicBridge(ModelerConfig config)
  {
    _config = config;
  }

  /**
   * Makes a graphic at bounds and adds it to the manager. element is the diagram file element it
   * shows; null makes a new one in the diagram. The config's preferences are applied to it.
   */
  public IlvGraphic createNodeGraphic(ModelerGraphicBridge bridge, IlvRect bounds, IlvManager manager, DiagramElement element)
  {
    if (element == null)
    {
      element = bridge.getGraphicMap().getDiagram().createElement(_config.getType());
    }
    IlvGraphic graphic = createGraphic(bounds, element);
    element.setBounds(graphic.boundingBox());
    manager.addObject(graphic, true);
    bridge.getGraphicMap().put(graphic, element);
    ModelerConfig.bind(graphic, _config);
    GraphicPropertyUpdater updater = _config.getExtension(GraphicPropertyUpdater.class);
    if (updater != null)
    {
      updater.updateGraphic(graphic);
    }
    bridge.diagramChanged();
    return graphic;
  }

  /** The graphic of the shape at bounds, showing the diagram file element. */
  protected abstract IlvGraphic createGraphic(IlvRect bounds, DiagramElement element);
}
