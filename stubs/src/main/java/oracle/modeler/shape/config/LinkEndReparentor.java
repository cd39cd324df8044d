// Stand-in for the host IDE: moves one end of an existing edge to another graphic.
package oracle.modeler.shape.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;

import oracle.ide.Context;

public interface LinkEndReparentor
{
  /** Where the ends of an edge are going: the graphics it will run from and to after the move. */
  class EdgeContext
  {
    private final Context _ideContext;
    private final IlvGraphic _source;
    private final IlvGraphic _destination;

    public EdgeContext(Context ideContext, IlvGraphic source, IlvGraphic destination)
    {
      _ideContext = ideContext;
      _source = source;
      _destination = destination;
    }

    public Context getIdeContext()
    {
      return _ideContext;
    }

    public IlvGraphic getSourceGraphic()
    {
      return _source;
    }

    public IlvGraphic getDestinationGraphic()
    {
      return _destination;
    }
  }

  boolean canReparentLinkEnd(IlvLinkImage link);

  /** Moves the source end (isSource) or the destination end; true when the move was handled. */
  boolean reparentLinkEnd(IlvLinkImage link, boolean isSource, EdgeContext context);

  boolean supportsReparentLinkUndo();
}
