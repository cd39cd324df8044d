// Stand-in for the host IDE: an undoable command run by the CommandProcessor.
package oracle.ide.controller;

import oracle.ide.Context;

public abstract class Command
{
  private Context _context;

  /** id (Ide.findOrCreateCmdID) and flags: nothing in the stand-in reads them. */
  public Command(int id, int flags)
  {
  }

  /** Does the command's work; 0 means success, anything else failure. */
  public abstract int doit() throws Exception;

  /** Reverts what doit did; 0 means success. */
  public abstract int undo() throws Exception;

  /** The name shown for the command's undo step. */
  public abstract String getName();

  public Context getContext()
  {
    return _context;
  }

  public void setContext(Context context)
  {
    _context = context;
  }
}
