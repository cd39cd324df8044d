// Stand-in for the host IDE: the "View As" choices of a shape kind: the presentation types its
// config's preferences offer.
package oracle.modeler.controller.presentation;

import oracle.modeler.config.ModelerConfig;

public class DefaultViewAsHandler implements ViewAsHandler
{
  private final ModelerConfig _config;

  public DefaultViewAsHandler(ModelerConfig config)
  {
    _config = config;
  }

  @Override
  public String toString()
  {
    return "view as for " + _config.getType();
  }
}
