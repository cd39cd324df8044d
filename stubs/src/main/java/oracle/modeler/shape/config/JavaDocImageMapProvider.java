// Stand-in for the host IDE: gives the HTML image map areas of a graphic when a diagram is published
// with the javadoc.
package oracle.modeler.shape.config;

import ilog.views.IlvGraphic;
import ilog.views.IlvManager;

import oracle.diagram.javadoc.GenerationContext;

public interface JavaDocImageMapProvider
{
  /** The area tags of the graphic (coordinates less the offsets), or null for none. */
  String getImageMapEntry(GenerationContext context, IlvManager rootManager, double offsetX, double offsetY,
                          IlvGraphic graphic);
}
