// Stand-in for the host IDE: the list of open editors.
package oracle.ide.editor;

import java.util.ArrayList;
import java.util.List;

public class EditorManager
{
  private static final EditorManager _instance = new EditorManager();

  private final List<Editor> _editors = new ArrayList<Editor>();

  public static EditorManager getEditorManager()
  {
    return _instance;
  }

  /** The open editors, oldest first (a copy). */
  public List<Editor> getAllEditors()
  {
    return new ArrayList<Editor>(_editors);
  }

  /** Records an editor that has been opened. */
  public void addEditor(Editor editor)
  {
    if (!_editors.contains(editor))
    {
      _editors.add(editor);
    }
  }

  /** Forgets an editor that has been closed. */
  public void removeEditor(Editor editor)
  {
    _editors.remove(editor);
  }
}
