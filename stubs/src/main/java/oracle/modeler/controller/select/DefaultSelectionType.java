// Stand-in for the host IDE: a selection type named by a string.
package oracle.modeler.controller.select;

public class DefaultSelectionType implements SelectionType
{
  private final String _type;

  public DefaultSelectionType(String type)
  {
    _type = type;
  }

  public String getTypeName()
  {
    return _type;
  }
}
