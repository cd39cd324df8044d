// Stand-in for the host IDE: adds to the diagram the elements related to the selected ones.
package oracle.modeler.controller;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

import java.util.Set;

import oracle.ide.Context;
import oracle.modeler.config.GraphicGrouper;

public interface ShowRelatedHandler
{
  boolean canShowRelated(Context context, GraphicGrouper grouper);

  /** Adds the related elements at the location; their graphics. */
  Set<IlvGraphic> showRelated(Context context, GraphicGrouper grouper, IlvPoint location);
}
