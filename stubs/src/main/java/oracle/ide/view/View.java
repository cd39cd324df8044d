// Stand-in for the host IDE: a view (navigator or editor) with its context.
package oracle.ide.view;

import oracle.ide.Context;

public class View
{
  private Context _context;

  public View(Context context)
  {
    _context = context;
  }

  public Context getContext()
  {
    return _context;
  }
}
