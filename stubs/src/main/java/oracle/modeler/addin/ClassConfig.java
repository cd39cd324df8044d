// Stand-in for the host IDE: the modeler's own shape for a plain Java class (type JIDC): a class box
// named by the class, with its package; referenced through the JAVA domain.
package oracle.modeler.addin;

import ilog.views.IlvGraphic;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.NodeGraphicBridge;
import oracle.modeler.mediation.Mediator;
import oracle.modeler.ref.JavaClassReference;
import oracle.modeler.shape.config.NodeConfig;
import oracle.modeler.uml.config.ClassifierGraphicBridge;
import oracle.modeler.uml.config.ClassifierMediator;

public class ClassConfig extends NodeConfig
{
  @Override
  public String getType()
  {
    return JavaClassReference.TYPE;
  }

  @Override
  public String getId()
  {
    return JavaClassReference.TYPE;
  }

  protected Mediator createMediator()
  {
    return new ClassMediator(this);
  }

  protected NodeGraphicBridge createGraphicBridge()
  {
    return new ClassifierGraphicBridge(this, null, null, new String[0], new String[0], new String[0], new String[0]);
  }

  /** Shows the class's simple name and package. */
  private static class ClassMediator extends ClassifierMediator
  {
    ClassMediator(ModelerConfig config)
    {
      super(config);
    }

    /** Plain classes come onto a diagram by dropping their source, not from the palette. */
    public void attachModel(ModelerContext context, IlvGraphic parentGraphic, IlvGraphic graphic)
    {
      throw new UnsupportedOperationException("A plain class is added by dropping its source file");
    }

    protected String getName(ModelerContext context, Object element)
    {
      String qualified = ((JavaClass) element).getQualifiedName();
      return qualified.substring(qualified.lastIndexOf('.') + 1);
    }

    protected String getStereotype(ModelerContext context, Object element)
    {
      return null;
    }

    protected String getPackage(ModelerContext context, Object element)
    {
      String qualified = ((JavaClass) element).getQualifiedName();
      return qualified.lastIndexOf('.') < 0 ? "" : qualified.substring(0, qualified.lastIndexOf('.'));
    }
  }
}
