// Stand-in for the host IDE: decides which graphics an edge of a kind may start and end at.
package oracle.modeler.shape.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvPoint;

public interface LinkEndAcceptor
{
  boolean acceptOrigin(IlvPoint point, IlvGraphic origin);

  boolean acceptDestination(IlvPoint point, IlvGraphic origin, IlvGraphic destination);
}
