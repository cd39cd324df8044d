// Stand-in for the host IDE: an event for the mediators of a diagram: what happened (its kind) and
// where it came from.
package oracle.modeler.mediation;

public class SimpleMediationEvent
{
  private final Object _source;
  private final int _kind;

  public SimpleMediationEvent(Object source, int kind)
  {
    _source = source;
    _kind = kind;
  }

  public Object getSource()
  {
    return _source;
  }

  public int getKind()
  {
    return _kind;
  }
}
