// Stand-in for the host IDE: makes progress watchers.
package oracle.ide.controls.progress;

public class ProgressFactory
{
  /** A watcher whose dialog shows a busy bar rather than a share done. */
  public static DetailedProgressWatcher getIndeterminateProgressWatcher()
  {
    return new DetailedProgressWatcher(true);
  }
}
