// Stand-in for the host IDE: a job that runs on a background thread; get() waits for its result.
package oracle.ide.index.task;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class BackgroundTask<T> extends FutureTask<T>
{
  /** Starts the job on a daemon thread of its own. */
  public BackgroundTask(String name, Callable<T> job)
  {
    super(job);
    Thread thread = new Thread(this, name);
    thread.setDaemon(true);
    thread.start();
  }
}
