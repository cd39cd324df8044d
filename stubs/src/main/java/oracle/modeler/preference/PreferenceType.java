// Stand-in for the host IDE: a way a shape can be presented (a presentation type a shape kind
// offers); nothing here switches presentations, so it keeps nothing.
package oracle.modeler.preference;

public class PreferenceType
{
  public PreferenceType(String name)
  {
  }
}
