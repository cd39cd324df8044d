// Stand-in for the host IDE: the decoration drawn at one end of a link.
package oracle.diagram.framework.link.glyph;

public abstract class LinkGlyph
{
  /** What the glyph looks like, as shown in the diagram listing. */
  public abstract String getKind();
}
