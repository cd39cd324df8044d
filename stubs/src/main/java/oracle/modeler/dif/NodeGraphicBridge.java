// Stand-in for the host IDE: makes the node graphics of one shape config and puts them on a diagram,
// each with its diagram file element.
package oracle.modeler.dif;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;
import ilog.views.IlvRect;

import oracle.diagram.dif.DiagramElement;
import oracle.modeler.config.ModelerConfig;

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
    DiagramElement shown = bridge.elementFor(_config, element);
    IlvGraphic graphic = createGraphic(bounds, shown);
    bridge.place(_config, graphic, shown, manager);
    return graphic;
  }

  /** The graphic of the shape at bounds, showing the diagram file element. */
  protected abstract IlvGraphic createGraphic(IlvRect bounds, DiagramElement element);
}
