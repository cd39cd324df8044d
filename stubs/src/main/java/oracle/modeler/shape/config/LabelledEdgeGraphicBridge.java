// Stand-in for the host IDE: makes labelled links, one label per name. They start without glyphs
// (the glyph parameters are not drawn); the extension's bridges and mediators set them.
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
  private final String[] _labelNames;

  public LabelledEdgeGraphicBridge(ModelerConfig config, LinkGlyph originGlyph, LinkGlyph destinationGlyph, String[] labelNames)
  {
    super(config);
    _labelNames = labelNames;
  }

  protected IlvLinkImage createLink(IlvGraphic from, IlvGraphic to, IlvPoint[] points)
  {
    return new LabelledLinkImage(from, to, _labelNames);
  }
}
