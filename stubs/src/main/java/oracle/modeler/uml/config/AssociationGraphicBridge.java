// Stand-in for the host IDE: makes association links, with a stereotype and a name label, and a name
// and multiplicity label at each end.
package oracle.modeler.uml.config;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.shape.config.LabelledEdgeGraphicBridge;

public class AssociationGraphicBridge extends LabelledEdgeGraphicBridge
{
  public AssociationGraphicBridge(ModelerConfig config)
  {
    super(config, null, null, new String[] { "stereotype", "name", "sourcename", "destinationname", "sourcemultiplicity",
                                             "destinationmultiplicity" });
  }
}
