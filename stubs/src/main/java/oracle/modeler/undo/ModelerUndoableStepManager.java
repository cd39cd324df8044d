// Stand-in for the host IDE: groups the diagram changes of one gesture into an undoable step; tells
// whether a step is open (changes made then belong to it).
package oracle.modeler.undo;

public class ModelerUndoableStepManager
{
  private int _depth;

  public void beginStep()
  {
    _depth++;
  }

  public void endStep()
  {
    _depth--;
  }

  public boolean hasTransaction()
  {
    return _depth > 0;
  }
}
