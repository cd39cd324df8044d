// Stand-in for the host IDE: the registered selectable type recognizers, asked in turn by a browse
// request.
package oracle.bm.browse;

import java.util.ArrayList;
import java.util.List;

public class SelectableTypeRecognizerRegistry
{
  private static final SelectableTypeRecognizerRegistry _instance = new SelectableTypeRecognizerRegistry();

  private final List<SelectableTypeRecognizer> _recognizers = new ArrayList<SelectableTypeRecognizer>();

  public static SelectableTypeRecognizerRegistry getInstance()
  {
    return _instance;
  }

  public void register(SelectableTypeRecognizer recognizer)
  {
    _recognizers.add(recognizer);
  }

  /** The recognizers in registration order (a copy). */
  public List<SelectableTypeRecognizer> getRecognizers()
  {
    return new ArrayList<SelectableTypeRecognizer>(_recognizers);
  }
}
