// Stand-in for the host IDE: edits the properties of the selected graphics' elements.
package oracle.modeler.controller.edit;

import oracle.ide.Context;
import oracle.modeler.config.GraphicGrouper;

public interface EditPropertiesHandler
{
  boolean canEditProperties(Context context, GraphicGrouper grouper);

  void editProperties(Context context, GraphicGrouper grouper);
}
