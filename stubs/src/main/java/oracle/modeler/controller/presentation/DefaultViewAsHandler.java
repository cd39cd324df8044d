// Stand-in for the host IDE: the "View As" choices of a shape kind (the presentation types its
// config's preferences offer); nothing here switches presentations, so it keeps nothing.
package oracle.modeler.controller.presentation;

import oracle.modeler.config.ModelerConfig;

public class DefaultViewAsHandler implements ViewAsHandler
{
  public DefaultViewAsHandler(ModelerConfig config)
  {
  }
}
