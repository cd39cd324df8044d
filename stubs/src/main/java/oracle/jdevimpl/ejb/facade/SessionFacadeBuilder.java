// Stand-in for the host IDE: writes session facade methods into a session bean and its interfaces.
package oracle.jdevimpl.ejb.facade;

import oracle.ide.util.Namespace;

public abstract class SessionFacadeBuilder
{
  /** Changes the facade as the namespace's SessionFacadeHelper settings say. */
  public abstract void generateFacade(Namespace namespace);
}
