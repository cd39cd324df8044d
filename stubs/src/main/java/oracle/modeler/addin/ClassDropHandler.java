// Stand-in for the host IDE: the modeler's own drop handler for Java source files: adds a plain class
// node (JIDC) for the primary class of each. It is registered after the extensions' handlers, so it
// only gets the files none of them takes.
package oracle.modeler.addin;

import ilog.views.IlvPoint;

import java.util.ArrayList;
import java.util.List;

import oracle.diagram.framework.dragdrop.event.DiagramDropTargetDropEvent;
import oracle.diagram.framework.dragdrop.handler.SelectionPreference;
import oracle.diagram.framework.dragdrop.handler.SubDropHandler;
import oracle.ide.Context;
import oracle.ide.model.TechId;
import oracle.ide.model.TechnologyRegistry;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.dif.ModelerGraphicBridge;
import oracle.modeler.ref.ElementReference;
import oracle.modeler.ref.ElementReferenceFactory;

/**
 * For each dropped JavaSourceNode, finds its SourceFile through the project's JavaManager and
 * takes its primary class; files without one are only logged, and the rest go to the graphic
 * bridge in one addNodes call at the drop point.
 */
public class ClassDropHandler implements SubDropHandler
{
  public String getName()
  {
    return "Java Classes";
  }

  public String getDescription()
  {
    return "Adds the primary class of a Java source file as a class node";
  }

  public boolean interested(Object object)
  {
    return object instanceof JavaSourceNode;
  }

  public TechId[] getFilterTechIds()
  {
    return new TechId[] { TechnologyRegistry.getInstance().getTechId("Java") };
  }

  public SelectionPreference getSelectionPreference(Context context)
  {
    return SelectionPreference.NONE;
  }

  public void dropObjects(DiagramDropTargetDropEvent event, Object[] objects) throws Exception
  {
    ModelerContext context = ModelerContext.getContext(event.getDiagramContext());
    JavaManager java = JavaManager.getJavaManager(context.getIdeContext().getProject());
    ElementReferenceFactory factory = context.getExtension(ElementReferenceFactory.class);
    List<ElementReference> references = new ArrayList<ElementReference>();
    for (Object object : objects)
    {
      SourceFile file = java.getSourceFile(((JavaSourceNode) object).getURL());
      SourceClass primary = file == null ? null : file.getSourcePrimaryClass();
      if (primary == null)
      {
        System.out.println("[log] " + object + " has no class to show");
      }
      else
      {
        references.add(factory.createFromElement(primary));
      }
    }
    context.getExtension(ModelerGraphicBridge.class).addNodes(
      event.getView().getManager(), event.getLocation(new IlvPoint()), references.toArray(new ElementReference[0]));
  }

  public TechId[] getNewTechIds()
  {
    return new TechId[0];
  }
}
