// Stand-in for the host IDE: a change told to the observers of a project.
package oracle.ide.model;

import java.util.List;

public class UpdateMessage
{
  public static final int CHILD_RENAMED = 5;

  private final int _id;
  private final List _modifyObjects;
  private final List _removeObjects;

  public UpdateMessage(int id, List modifyObjects, List removeObjects)
  {
    _id = id;
    _modifyObjects = modifyObjects;
    _removeObjects = removeObjects;
  }

  public int getMessageID()
  {
    return _id;
  }

  public List getModifyObjects()
  {
    return _modifyObjects;
  }

  public List getRemoveObjects()
  {
    return _removeObjects;
  }
}
