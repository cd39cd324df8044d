// Stand-in for the host IDE: the base of image map providers: builds their area tags.
package oracle.modeler.shape.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvRect;

import oracle.diagram.javadoc.GenerationContext;
import oracle.modeler.config.ModelerConfig;

public abstract class AbstractJavaDocImageMapProvider implements JavaDocImageMapProvider
{
  protected AbstractJavaDocImageMapProvider(ModelerConfig config)
  {
  }

  /** The page the graphic links to, or null for none. */
  protected abstract String getHref(GenerationContext context, IlvGraphic graphic);

  /** A rectangle area tag for the rectangle, moved by the offsets. */
  protected String buildAreaTag(String href, IlvRect rect, double offsetX, double offsetY)
  {
    long x1 = Math.round(rect.x - offsetX);
    long y1 = Math.round(rect.y - offsetY);
    long x2 = Math.round(rect.x + rect.width - offsetX);
    long y2 = Math.round(rect.y + rect.height - offsetY);
    return "<area shape=\"rect\" coords=\"" + x1 + "," + y1 + "," + x2 + "," + y2 + "\" href=\"" + href + "\">\n";
  }
}
