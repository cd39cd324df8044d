// Stand-in for the host IDE: an event for the mediators of a diagram: what happened (its kind).
package oracle.modeler.mediation;

public class SimpleMediationEvent
{
  private final int _kind;

  public SimpleMediationEvent(int kind)
  {
    _kind = kind;
  }

  public int getKind()
  {
    return _kind;
  }
}
