/*
 * Handles semantic deletion of relationship edges on the EJB diagram. It builds a BatchHandler
 * that lists each selected relationship under a readable description. When that handler runs, it
 * removes the edge graphics and invokes an EdgeDeleteCommand inside a CommandProcessor
 * transaction, and it returns any exception as a failure.
 */
package oracle.jdeveloper.ejbmodeler.extensions;

import ilog.views.IlvGraphic;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import oracle.ide.controller.CommandProcessor;
import oracle.ide.util.Assert;
import oracle.jdeveloper.ejb.Ejb3RelInfo;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.modeler.config.ModelerContext;
import oracle.modeler.controller.core.BatchHandler;
import oracle.modeler.controller.delete.DefaultSemanticDeleteHandler;
import oracle.modeler.dif.ModelerGraphicBridge;

public class EjbRelEdgeSemanticDeleteHandler
  extends DefaultSemanticDeleteHandler
{
  public EjbRelEdgeSemanticDeleteHandler()
  {
    super();
  }

  /**{@inheritDoc}*/
  public BatchHandler batchSemanticDelete(final ModelerContext context,
                                          Collection<IlvGraphic> semanticDeletes)
  {
    final Set<IlvGraphic> graphicSet = new HashSet<IlvGraphic>(semanticDeletes.size());
    final ArrayList<BatchHandler.SelectedObject<Ejb3RelInfo>> ejb3RelInfoList =
      new ArrayList<BatchHandler.SelectedObject<Ejb3RelInfo>>(semanticDeletes.size());

    for (IlvGraphic graphic : semanticDeletes)
    {
      Ejb3RelInfo obj =
        (Ejb3RelInfo)EjbModelerUtils.getObjectFromGraphic(context.getIdeContext(),
                                                          graphic);
      // Each entry pairs the relationship with the description built by getString, for display to
      // the user.
      ejb3RelInfoList.add(new BatchHandler.SelectedObject<Ejb3RelInfo>(getString(obj),
                                                                       obj));
      graphicSet.add(graphic);
    }

    return new BatchHandler()
    {
      public Collection<? extends BatchHandler.SelectedObject<?>> getSelectedObjects()
      {
          return ejb3RelInfoList;
      }

      public Collection<BatchHandler.ActionException> doIt()
      {
        ModelerGraphicBridge graphicBridge =
          context.getExtension(ModelerGraphicBridge.class);

        // The graphics are removed before the command runs and stay removed whatever the command's
        // outcome.
        graphicBridge.removeGraphics(graphicSet);

        EdgeDeleteCommand command = new EdgeDeleteCommand(ejb3RelInfoList, context);
        CommandProcessor commandProcessor = CommandProcessor.getInstance();
        Collection<BatchHandler.ActionException> failures = new ArrayList<BatchHandler.ActionException>();

        try
        {
          commandProcessor.beginTrans("Entity Relationship Delete");

          // Result 0 ends the transaction. Any other result aborts it. An exception aborts it too
          // and is returned as the failure.
          if (0 == commandProcessor.invoke(command))
          {
            commandProcessor.endTrans();
          }
          else
          {
            commandProcessor.abortTrans();
          }
        }
        catch (Exception ex)
        {
            Assert.printStackTrace(ex);
            commandProcessor.abortTrans();
            failures.add(new BatchHandler.ActionException(ex));
        }
        // An empty collection is also returned when the command returns a nonzero result; that
        // case aborts the transaction without adding a failure.
        return failures;
      }
    };
  }
  
  /**
   * Builds a description such as "the Bidirectional 1 to * Relationship Dept:emps - Emp:dept" when
   * the type name left after the prefix is "OneToMany"; without a field on the other end the word
   * is "Unidirectional" and the trailing ":field" is left off.
   */
  private String getString(Ejb3RelInfo obj)
  {
    StringBuffer sb = new StringBuffer();
    sb.append("the ");
    if (obj.thatEndFieldInfo != null)
    {
      sb.append("Bidirectional ");
    }
    else
    {
      sb.append("Unidirectional ");
    }
    // skip the fixed-length prefix in front of the relation type name
    sb.append(getRelTypeString(obj.relType.substring(18)));
    sb.append(" ");
    sb.append("Relationship ");
    // lastIndexOf returns -1 for a name with no dot, so the whole name is used.
    sb.append(obj.thisEndBeanClass.substring(obj.thisEndBeanClass.lastIndexOf(".") + 1));
    sb.append(":");
    sb.append(obj.thisEndFieldInfo.name);
    sb.append(" - ");
    
    sb.append(obj.thatEndBeanClass.substring(obj.thatEndBeanClass.lastIndexOf(".") + 1));
    if (obj.thatEndFieldInfo != null)
    {
      sb.append(":");
      sb.append(obj.thatEndFieldInfo.name);
    }
    return sb.toString();
  }
  
  private String getRelTypeString(String relType)
  {
    if(relType.equals("OneToOne"))
      return "1 to 1";
    else if(relType.equals("OneToMany"))
      return "1 to *";
    else if(relType.equals("ManyToOne"))
      return "* to 1";
    else if(relType.equals("ManyToMany"))
      return "* to *";

    // An unknown type name gives null, which StringBuffer.append writes as the text "null".
    return null;
  }
}
