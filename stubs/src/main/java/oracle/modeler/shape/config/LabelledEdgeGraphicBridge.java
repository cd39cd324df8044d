// Stand-in for the host IDE: makes labelled links: one label per name, and the given glyphs (either
// may be null) at the origin and destination ends.
package oracle.modeler.shape.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvLinkImage;
import ilog.views.IlvPoint;

import oracle.diagram.framework.link.glyph.LinkGlyph;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.dif.EdgeGraphicBridge;
import oracle.modeler.shape.graphic.LabelledLinkImage;

public class LabelledEdgeGraphicBridge extends EdgeGraphicBridge
{
  private final LinkGlyph _originGlyph;
  private final LinkGlyph _destinationGlyph;
  private final String[] _labelNames;

  public LabelledEdgeGraphicBridge(ModelerConfig config, LinkGlyph originGlyph, LinkGlyph destinationGlyph, String[] labelNames)
  {
    super(config);
    _originGlyph = originGlyph;
    _destinationGlyph = destinationGlyph;
    _labelNames = labelNames.clone();
  }

  protected IlvLinkImage createLink(IlvGraphic from, IlvGraphic to, IlvPoint[] points)
  {
    LabelledLinkImage link = new LabelledLinkImage(from, to, _labelNames);
    link.setOriginGlyph(_originGlyph);
    link.setDestinationGlyph(_destinationGlyph);
    return link;
  }
}
