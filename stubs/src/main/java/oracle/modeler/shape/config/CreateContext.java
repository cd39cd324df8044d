// Stand-in for the host IDE: what a model creator gets for a graphic the user just placed; abort
// makes the host drop the graphic.
package oracle.modeler.shape.config;

import ilog.views.IlvGraphic;

import oracle.diagram.core.context.DiagramContext;
import oracle.ide.Context;
import oracle.modeler.config.ModelerContext;

public class CreateContext
{
  private final ModelerContext _modelerContext;
  private final IlvGraphic _graphic;
  private boolean _aborted;

  public CreateContext(ModelerContext modelerContext, IlvGraphic graphic)
  {
    _modelerContext = modelerContext;
    _graphic = graphic;
  }

  public ModelerContext getModelerContext()
  {
    return _modelerContext;
  }

  public DiagramContext getDiagramContext()
  {
    return _modelerContext.getDiagramContext();
  }

  public Context getIdeContext()
  {
    return _modelerContext.getIdeContext();
  }

  public IlvGraphic getGraphic()
  {
    return _graphic;
  }

  public void abort()
  {
    _aborted = true;
  }

  public boolean isAborted()
  {
    return _aborted;
  }
}
