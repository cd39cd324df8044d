// Stand-in for the host IDE: a note on a diagram, a box holding free text.
package oracle.modeler.shape.graphic;

import ilog.views.IlvGraphic;

public class NoteShape extends IlvGraphic
{
  private String _text = "";

  public String getText()
  {
    return _text;
  }

  public void setText(String text)
  {
    _text = text == null ? "" : text;
  }
}
