// Stand-in for the host IDE: a graphic that shows whether its model element still resolves.
package oracle.modeler.shape.graphic;

public interface ResolvableGraphic
{
  enum State
  {
    RESOLVED, UNRESOLVED, ERROR
  }

  void setResolutionState(State state);

  State getResolutionState();
}
