// Stand-in for the host IDE: a closed (filled triangle) arrow head at a link end.
package oracle.diagram.framework.link.glyph;

public class ClosedArrowHeadGlyph extends LinkGlyph
{
  public String getKind()
  {
    return "closed-arrow";
  }
}
