// Stand-in for the host IDE: a change prepared for several selected graphics, shown to the user (the
// selected objects) before it is done.
package oracle.modeler.controller.core;

import java.util.Collection;

public interface BatchHandler
{
  /** One object the change applies to, with the text the user sees for it. */
  class SelectedObject<T>
  {
    private final String _label;
    private final T _userObject;

    public SelectedObject(String label, T userObject)
    {
      _label = label;
      _userObject = userObject;
    }

    public String getLabel()
    {
      return _label;
    }

    public T getUserObject()
    {
      return _userObject;
    }
  }

  /** A failure of the change on one object. */
  class ActionException extends Exception
  {
    public ActionException(Throwable cause)
    {
      super(cause);
    }
  }

  Collection<? extends SelectedObject<?>> getSelectedObjects();

  /** Does the change; the failures, if any. */
  Collection<ActionException> doIt();
}
