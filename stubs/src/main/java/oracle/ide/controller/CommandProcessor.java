// Stand-in for the host IDE: runs commands, groups them in transactions and keeps the undo and redo
// stacks.
package oracle.ide.controller;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import oracle.ide.util.Assert;

public class CommandProcessor
{
  private static final CommandProcessor _instance = new CommandProcessor();

  /** One undo step: the commands of a transaction, or one command run outside any transaction. */
  private static class Step
  {
    private final String _name;
    private final List<Command> _commands = new ArrayList<Command>();
    /** Every command invoked in an open transaction, failed ones too: abortTrans rolls them back. */
    private final List<Command> _invoked = new ArrayList<Command>();

    Step(String name)
    {
      _name = name;
    }
  }

  private final Deque<Step> _open = new ArrayDeque<Step>();
  private final Deque<Step> _undo = new ArrayDeque<Step>();
  private final Deque<Step> _redo = new ArrayDeque<Step>();

  public static CommandProcessor getInstance()
  {
    return _instance;
  }

  /** Opens a transaction; the commands invoked until endTrans form one undo step. */
  public void beginTrans(String name)
  {
    _open.push(new Step(name));
  }

  /** Closes the innermost transaction: nested ones join the outer one, the outermost becomes an undo step. */
  public void endTrans()
  {
    Step step = _open.poll();
    if (step == null)
    {
      return;
    }
    if (!_open.isEmpty())
    {
      _open.peek()._commands.addAll(step._commands);
      _open.peek()._invoked.addAll(step._invoked);
    }
    else if (!step._commands.isEmpty())
    {
      _undo.push(step);
      _redo.clear();
    }
  }

  /** Drops the innermost transaction and rolls back what its commands did, newest first. */
  public void abortTrans()
  {
    Step step = _open.poll();
    if (step == null)
    {
      return;
    }
    for (int i = step._invoked.size() - 1; i >= 0; i--)
    {
      // A failed command may have nothing to revert; its refusal here is expected.
      runUndo(step._invoked.get(i));
    }
  }

  /**
   * Runs the command's doit and returns its result. A command that succeeds joins the open
   * transaction, or is an undo step of its own outside any; a failed one is not recorded. When doit
   * throws, the exception reaches the caller, which aborts the open transaction.
   */
  public int invoke(Command command) throws Exception
  {
    Step open = _open.peek();
    int result;
    try
    {
      result = command.doit();
    }
    catch (Exception e)
    {
      if (open != null)
      {
        open._invoked.add(command);
      }
      throw e;
    }
    if (open != null)
    {
      open._invoked.add(command);
    }
    if (result == 0)
    {
      if (open != null)
      {
        open._commands.add(command);
      }
      else
      {
        Step step = new Step(command.getName());
        step._commands.add(command);
        _undo.push(step);
        _redo.clear();
      }
    }
    return result;
  }

  /**
   * Undoes the newest undo step (its commands newest first) and prints "[undo] NAME"; returns its
   * name, or null when there is none.
   */
  public String undo()
  {
    Step step = _undo.poll();
    System.out.println("[undo] " + (step == null ? "nothing to undo" : step._name));
    if (step == null)
    {
      return null;
    }
    for (int i = step._commands.size() - 1; i >= 0; i--)
    {
      if (!runUndo(step._commands.get(i)))
      {
        System.out.println("[undo] failed: " + step._commands.get(i).getName());
      }
    }
    _redo.push(step);
    return step._name;
  }

  /**
   * Runs the commands of the newest undone step again and prints "[redo] NAME"; returns its name, or
   * null when there is none.
   */
  public String redo()
  {
    Step step = _redo.poll();
    System.out.println("[redo] " + (step == null ? "nothing to redo" : step._name));
    if (step == null)
    {
      return null;
    }
    for (Command command : step._commands)
    {
      try
      {
        if (command.doit() != 0)
        {
          System.out.println("[redo] failed: " + command.getName());
        }
      }
      catch (Exception e)
      {
        Assert.printStackTrace(e);
      }
    }
    _undo.push(step);
    return step._name;
  }

  private static boolean runUndo(Command command)
  {
    try
    {
      return command.undo() == 0;
    }
    catch (Exception e)
    {
      Assert.printStackTrace(e);
      return false;
    }
  }
}
