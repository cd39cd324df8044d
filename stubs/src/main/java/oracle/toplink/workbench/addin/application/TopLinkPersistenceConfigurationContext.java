// Stand-in for the host IDE: the context of one persistence.xml and its model.
package oracle.toplink.workbench.addin.application;

import java.net.URL;

import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceConfiguration;

public class TopLinkPersistenceConfigurationContext
{
  private final MWPersistenceConfiguration _configuration;

  TopLinkPersistenceConfigurationContext(URL url)
  {
    _configuration = new MWPersistenceConfiguration(url);
  }

  public MWPersistenceConfiguration getModelObject()
  {
    return _configuration;
  }
}
