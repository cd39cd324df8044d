// Stand-in for the host IDE: the view showing a manager.
package ilog.views;

public class IlvManagerView
{
  private final IlvManager _manager;

  public IlvManagerView(IlvManager manager)
  {
    _manager = manager;
  }

  public IlvManager getManager()
  {
    return _manager;
  }
}
