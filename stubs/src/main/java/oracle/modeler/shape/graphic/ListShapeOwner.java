// Stand-in for the host IDE: a shape holding compartments (list shapes).
package oracle.modeler.shape.graphic;

import java.util.List;

public interface ListShapeOwner
{
  List<ListShape> getListShapes();

  /** Lays the compartments out again after one of them changed its rows. */
  void invalidate();
}
