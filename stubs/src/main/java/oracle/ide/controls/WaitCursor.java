// Stand-in for the host IDE: the busy cursor over the main window while a long job runs.
package oracle.ide.controls;

import java.awt.Cursor;
import java.awt.Frame;

public class WaitCursor
{
  private final Frame _window;
  private int _depth;
  private Cursor _saved;

  /** A wait cursor over window; null (no display) keeps only the count of show calls. */
  public WaitCursor(Frame window)
  {
    _window = window;
  }

  /** Shows the busy cursor; calls nest, each show needs a hide. */
  public void show()
  {
    if (_depth++ == 0 && _window != null)
    {
      _saved = _window.getCursor();
      _window.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
  }

  public void hide()
  {
    if (_depth > 0 && --_depth == 0 && _window != null)
    {
      _window.setCursor(_saved);
    }
  }
}
