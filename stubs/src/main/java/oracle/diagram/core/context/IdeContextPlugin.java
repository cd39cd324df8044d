// Stand-in for the host IDE: the diagram plugin that knows the IDE context of the diagram's editor
// (its node, project, workspace, and the editor as view).
package oracle.diagram.core.context;

import oracle.ide.Context;

public class IdeContextPlugin
{
  private final Context _context;

  public IdeContextPlugin(Context context)
  {
    _context = context;
  }

  public Context getContext()
  {
    return _context;
  }
}
