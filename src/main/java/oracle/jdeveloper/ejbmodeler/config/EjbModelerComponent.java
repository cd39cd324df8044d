/*
 * Wires EJB modeling into a diagram at three points. initConfig registers an
 * EjbElementReferenceCreator under the "EJB" key of the ElementReferenceFactory extension.
 * install(DiagramContext) adds three drop sub-handlers, for EJB nodes, online tables and offline
 * tables, to the diagram's modular drop handler. install(ModelerContext) stores two event bridges
 * as context extensions. deinstall looks those bridges up under the same class keys and detaches
 * them.
 */
package oracle.jdeveloper.ejbmodeler.config;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.framework.dragdrop.DiagramDropPlugin;
import oracle.diagram.framework.dragdrop.handler.ModularDropHandler;
import oracle.ide.datatransfer.TransferableContext;
import oracle.jdeveloper.ejbmodeler.dh.EjbNodeDropHandler;
import oracle.jdeveloper.ejbmodeler.dh.OfflineTableEjbDropHandler;
import oracle.jdeveloper.ejbmodeler.dh.OnlineTableEjbDropHandler;
import oracle.jdeveloper.ejbmodeler.id.EjbElementReferenceCreator;
import oracle.jdeveloper.ejbmodeler.mediator.EjbContentEventBridge;
import oracle.jdeveloper.ejbmodeler.mediator.EjbEventBridge;
import oracle.modeler.config.ModelerComponent;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.ref.ElementReferenceFactory;

/**
 * Serves as a starting point for defining Ejb modeling in a diagram.
 */
public class EjbModelerComponent extends ModelerComponent
{
  public EjbModelerComponent()
  {
    super();
  }

  @Override
  protected void initConfig()
  {
    EjbElementReferenceCreator erc = new EjbElementReferenceCreator();
    // Relies on the ElementReferenceFactory extension already being present; a missing one would
    // fail here with a NullPointerException.
    getExtension(ElementReferenceFactory.class).
                         registerCreator("EJB", erc);
  }

  /**
   * Install drop handlers.
   *
   * @param context The diagram context.
   */
  @Override
  public void install(DiagramContext context)
  {
    DiagramDropPlugin dp = 
      (DiagramDropPlugin) context.getPlugin(DiagramDropPlugin.class);
    // The cast requires the handler registered for the context flavor to be a ModularDropHandler,
    // or a ClassCastException is thrown.
    ModularDropHandler mdh = 
      (ModularDropHandler) 
        dp.getDropHandler(TransferableContext.contextFlavor);

    ModelerConfig rootGroup = getRootConfig();
    
    // Each sub-handler is built with the root config, not with this component's own config.
    mdh.registerSubHandler(new EjbNodeDropHandler(rootGroup));
    mdh.registerSubHandler(new OnlineTableEjbDropHandler(rootGroup));
    mdh.registerSubHandler(new OfflineTableEjbDropHandler(rootGroup));

    super.install(context);
  }

  @Override
  public void install(ModelerContext context)
  {
    context.putExtension(EjbEventBridge.class, 
             new EjbEventBridge(context));
     
    context.putExtension(EjbContentEventBridge.class, 
             new EjbContentEventBridge(context));
  }
  
  @Override
  public void deinstall(ModelerContext context)
  {
    // Skips a null context and any bridge that was never stored, so calling deinstall without a
    // matching install does nothing.
    if (context != null)
    {
      EjbEventBridge eeb = 
        context.getExtension(EjbEventBridge.class);
      if (eeb != null)
      {
        eeb.detach();
      }

      EjbContentEventBridge eceb = 
        context.getExtension(EjbContentEventBridge.class);    
      if (eceb != null)
      {
        eceb.detach();
      }
    }
  }  
}
