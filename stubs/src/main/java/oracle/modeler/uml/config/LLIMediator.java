// Stand-in for the host IDE: the mediator of labelled links: shows the element's stereotype (as
// «stereotype») and name on the link's labels of those names.
package oracle.modeler.uml.config;

import ilog.views.IlvGraphic;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.shape.graphic.LabelledLinkImage;

public abstract class LLIMediator extends Mediator
{
  protected LLIMediator(ModelerConfig config)
  {
    super(config);
  }

  protected abstract String getName(ModelerContext context, Object element);

  protected abstract String getStereotype(ModelerContext context, Object element);

  protected void updateGraphic(ModelerContext context, MediationEvent event, IlvGraphic graphic, Object element)
    throws Exception
  {
    LabelledLinkImage link = (LabelledLinkImage) graphic;
    link.layout();
    String stereotype = getStereotype(context, element);
    link.setLabelText("stereotype", stereotype == null || stereotype.isEmpty() ? null : "\u00AB" + stereotype + "\u00BB");
    String name = getName(context, element);
    link.setLabelText("name", name == null || name.isEmpty() ? null : name);
  }
}
