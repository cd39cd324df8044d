// Stand-in for the host IDE: the mediator of class-like shapes: shows the element's name, stereotype
// and package (from the hooks) on the shape's labels.
package oracle.modeler.uml.config;

import ilog.views.IlvGraphic;

import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.mediation.MediationEvent;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.uml.graphic.ClassifierComponentShape;

public abstract class ClassifierMediator extends Mediator
{
  protected ClassifierMediator(ModelerConfig config)
  {
    super(config);
  }

  protected abstract String getName(ModelerContext context, Object element);

  protected abstract String getStereotype(ModelerContext context, Object element);

  protected abstract String getPackage(ModelerContext context, Object element);

  /** Sets the name, stereotype (as «stereotype») and package labels; a null name keeps the old one. */
  protected void updateGraphic(ModelerContext context, MediationEvent event, IlvGraphic graphic, Object element)
    throws Exception
  {
    ClassifierComponentShape shape = (ClassifierComponentShape) graphic;
    String name = getName(context, element);
    if (name != null)
    {
      shape.setLabelText("name", name);
    }
    String stereotype = getStereotype(context, element);
    shape.setLabelText("stereotype", stereotype == null || stereotype.isEmpty() ? "" : "\u00AB" + stereotype + "\u00BB");
    shape.setLabelText("package", getPackage(context, element));
    shape.invalidate();
  }
}
