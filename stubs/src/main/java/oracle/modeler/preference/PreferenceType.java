// Stand-in for the host IDE: a way a shape can be presented (a presentation type a shape kind offers).
package oracle.modeler.preference;

public class PreferenceType
{
  private final String _name;

  public PreferenceType(String name)
  {
    _name = name;
  }

  @Override
  public String toString()
  {
    return _name;
  }
}
