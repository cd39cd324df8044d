// Stand-in for the host IDE: an editor open on a node; its context holds the node, the project and
// the editor itself as the view. Diagram editors extend it.
package oracle.ide.editor;

import oracle.ide.Context;
import oracle.ide.view.View;

public class Editor extends View
{
  public Editor(Context context)
  {
    super(context);
  }
}
