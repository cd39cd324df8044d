// Stand-in for the host IDE: the context the persistence dialogs run in; it says whether it is set up for JPA.
package oracle.toplink.workbench.framework.context;

public class WorkbenchContext
{
  private final boolean _forJPA;

  public WorkbenchContext(boolean forJPA)
  {
    _forJPA = forJPA;
  }

  public boolean isForJPA()
  {
    return _forJPA;
  }
}
