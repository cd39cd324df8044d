// Stand-in for the host IDE: the config of a node shape kind. initConfig fills its extensions from
// the create hooks; a hook returning null leaves that extension out.
package oracle.modeler.shape.config;

import oracle.modeler.accessibility.GraphicNavigator;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.controller.delete.SemanticDeleteHandler;
import oracle.modeler.dif.NodeGraphicBridge;
import oracle.modeler.explorer.DefaultStructureDataCreator;
import oracle.modeler.explorer.StructureDataCreator;
import oracle.modeler.mediation.Mediator;

public abstract class NodeConfig extends ModelerConfig
{
  @Override
  protected void initConfig()
  {
    super.initConfig();
    putExtension(Mediator.class, createMediator());
    putExtension(NodeGraphicBridge.class, createGraphicBridge());
    putExtension(GraphicPropertyUpdater.class, createGraphicPropertyUpdater());
    putExtension(StructureDataCreator.class, createStructureDataCreator());
    putExtension(SemanticModelCreator.class, createSemanticModelCreator());
    putExtension(SemanticDeleteHandler.class, createSemanticDeleteHandler());
    putExtension(GraphicNavigator.class, createGraphicNavigator());
  }

  protected abstract Mediator createMediator();

  protected abstract NodeGraphicBridge createGraphicBridge();

  /** None by default: the graphics keep their look. */
  protected GraphicPropertyUpdater createGraphicPropertyUpdater()
  {
    return null;
  }

  protected StructureDataCreator createStructureDataCreator()
  {
    return new DefaultStructureDataCreator();
  }

  /** None by default: the kind cannot be created from the palette. */
  protected SemanticModelCreator createSemanticModelCreator()
  {
    return null;
  }

  /** None by default: deleting a graphic only takes it off the diagram. */
  protected SemanticDeleteHandler createSemanticDeleteHandler()
  {
    return null;
  }

  protected GraphicNavigator createGraphicNavigator()
  {
    return new MGGraphicNavigator();
  }
}
