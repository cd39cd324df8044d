// Stand-in for the host IDE: an open change of a source file; commit writes it and returns its undo.
package oracle.javatools.parser.java.v2.write;

import javax.swing.undo.UndoableEdit;

import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceTransaction
{
  private final SourceFile _file;
  private final String _originalText;

  public SourceTransaction(SourceFile file, String originalText)
  {
    _file = file;
    _originalText = originalText;
  }

  /** The file's text when the transaction began. */
  public String getOriginalText()
  {
    return _originalText;
  }

  public UndoableEdit commit()
  {
    return _file.commitTransaction(this);
  }
}
