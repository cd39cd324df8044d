// Stand-in for the host IDE: a progress dialog that runs a job and closes when it is done. With a
// display it is a window with a progress bar; without one it prints its title through DialogQueue.
package oracle.ide.controls.progress;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import oracle.javatools.dialogs.DialogQueue;

public class DetailedProgressWatcher
{
  private final boolean _indeterminate;
  private boolean _stoppable = true;
  private int _maximum = 100;
  private int _progress;
  private boolean _finished;
  private JDialog _dialog;
  private JProgressBar _bar;

  DetailedProgressWatcher(boolean indeterminate)
  {
    _indeterminate = indeterminate;
  }

  /** Whether the user may close the dialog before the job ends. */
  public void setStoppable(boolean stoppable)
  {
    _stoppable = stoppable;
  }

  public void setMaximum(int maximum)
  {
    _maximum = maximum;
    if (_bar != null)
    {
      _bar.setMaximum(maximum);
    }
  }

  public void setProgress(int progress)
  {
    _progress = progress;
    if (_bar != null)
    {
      _bar.setValue(progress);
    }
  }

  /** The job is done: progress is complete and the dialog closes. */
  public void finish()
  {
    _finished = true;
    setProgress(_maximum);
    if (_dialog != null)
    {
      _dialog.dispose();
      _dialog = null;
    }
  }

  /** Shows the dialog, runs the job and returns when it has ended. */
  public void showDialog(Component parent, String title, Runnable job)
  {
    _finished = false;
    if (DialogQueue.hasDisplay())
    {
      Window owner = parent == null ? null : SwingUtilities.getWindowAncestor(parent);
      _dialog = new JDialog(owner, title);
      _dialog.setDefaultCloseOperation(_stoppable ? WindowConstants.DISPOSE_ON_CLOSE
                                                  : WindowConstants.DO_NOTHING_ON_CLOSE);
      _bar = new JProgressBar(0, _maximum);
      _bar.setIndeterminate(_indeterminate);
      _bar.setValue(_progress);
      _dialog.getContentPane().add(_bar, BorderLayout.CENTER);
      _dialog.setSize(360, 80);
      _dialog.setLocationRelativeTo(parent);
      _dialog.setVisible(true);
    }
    else
    {
      DialogQueue.print("progress", title, null);
    }
    try
    {
      job.run();
    }
    finally
    {
      if (!_finished)
      {
        finish();
      }
    }
  }
}
