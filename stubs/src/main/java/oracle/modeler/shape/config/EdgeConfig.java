// Stand-in for the host IDE: the config of an edge shape kind. initConfig fills its extensions from
// the create hooks; a hook returning null leaves that extension out.
package oracle.modeler.shape.config;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.dif.EdgeGraphicBridge;
import oracle.modeler.dif.EndFinder;
import oracle.modeler.explorer.DefaultStructureDataCreator;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.mediation.Mediator;

public abstract class EdgeConfig extends ModelerConfig
{
  @Override
  protected void initConfig()
  {
    super.initConfig();
    putExtension(Mediator.class, createMediator());
    putExtension(EdgeGraphicBridge.class, createGraphicBridge());
    putExtension(EndFinder.class, createEndFinder());
    putExtension(GraphicPropertyUpdater.class, createGraphicPropertyUpdater());
    putExtension(StructureDataCreator.class, createStructureDataCreator());
    putExtension(SemanticDeleteHandler.class, createSemanticDeleteHandler());
  }

  protected abstract Mediator createMediator();

  protected abstract EdgeGraphicBridge createGraphicBridge();

  protected abstract EndFinder createEndFinder();

  /** None by default: the graphics keep their look. */
  protected GraphicPropertyUpdater createGraphicPropertyUpdater()
  {
    return null;
  }

  protected StructureDataCreator createStructureDataCreator()
  {
    return new DefaultStructureDataCreator();
  }

  /** None by default: deleting an edge only takes it off the diagram. */
  protected SemanticDeleteHandler createSemanticDeleteHandler()
  {
    return null;
  }
}
