// Stand-in for the host IDE: an open (two strokes) arrow head at a link end.
package oracle.diagram.framework.link.glyph;

public class OpenArrowHeadGlyph extends LinkGlyph
{
  public String getKind()
  {
    return "open-arrow";
  }
}
