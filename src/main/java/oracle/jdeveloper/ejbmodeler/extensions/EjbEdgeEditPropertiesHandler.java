/*
 * Edits the single selected relationship edge of the EJB diagram through a dialog and applies the
 * result. It reads the Ejb3RelInfo behind the edge, shows it in an EjbRelationshipPanel, and keeps
 * showing the dialog until the user cancels or confirms input that passes the field checks. The
 * old relationship is then replaced with the panel's one on the entity engine of the
 * relationship's own end. Engine errors are shown in an error dialog.
 */
package oracle.jdeveloper.ejbmodeler.extensions;

import ilog.views.IlvGraphic;

import java.util.Collection;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Project;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.util.ModelUtil;
import oracle.jdeveloper.ejb.Ejb3RelInfo;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.ejb.EntityEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.panels.EjbRelationshipPanel;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.engine.EngineException;
import oracle.modeler.config.GraphicGrouper;
import oracle.modeler.controller.edit.EditPropertiesHandler;

public class EjbEdgeEditPropertiesHandler
  implements EditPropertiesHandler
{
  /**{@inheritDoc}*/
  public boolean canEditProperties(Context context, GraphicGrouper grouper)
  {
    // Enabled only when exactly one of this handler's graphics is in the main selection.
    return grouper.getExtensionGraphics(this,
      GraphicGrouper.GroupType.MAIN_SELECTION).size() == 1;
  }

  /**{@inheritDoc}*/
  public void editProperties(Context context, GraphicGrouper grouper)
  {
    Collection<IlvGraphic> graphics =
      grouper.getExtensionGraphics(this, GraphicGrouper.GroupType.MAIN_SELECTION);
    // Relies on canEditProperties having allowed exactly one graphic, so the first element is the
    // edge to edit.
    IlvGraphic graphic = graphics.iterator().next();

    Ejb3RelInfo obj = (Ejb3RelInfo)EjbModelerUtils.getObjectFromGraphic(context, graphic);
    // If the graphic maps to no relationship, no dialog opens.
    if (obj != null)
    {
      EjbRelationshipPanel relPanel = new EjbRelationshipPanel();
      Project project = context.getProject();
      relPanel.initialize(project, obj);

      JEWTDialog dlg = JEWTDialog.createDialog(null, EjbModelerArb.getString(EjbModelerArb.EDIT_RELATIONSHIP_CONFIRMATION_TITLE), 7);
      dlg.setContent(relPanel);
      dlg.setResizable(true);
      dlg.setPreferredSize(relPanel.getInitialHorizontalExtent(),
                           relPanel.getInitialVerticalExtent());
      HelpSystem.getHelpSystem().registerTopic(relPanel, null);
      boolean validInput = false;
      // Cancelling returns with nothing changed; declining the confirmation or failing a check
      // shows the dialog again with the panel's current entries.
      while (!validInput)
      {
        if (!dlg.runDialog())
        {
          return;
        }
        
        if (!MessageDialog.optionalConfirm(
          "oracle.jdeveloper.ejbmodeler.extensions.editConfirmation",
          Ide.getMainWindow(),
          EjbModelerArb.getString(EjbModelerArb.EDIT_RELATIONSHIP_CONFIRMATION_MESSAGE),
          EjbModelerArb.getString(EjbModelerArb.EDIT_RELATIONSHIP_CONFIRMATION_TITLE), null))
        {
          continue;
        }
        
        // A source field name is always required; a target field name is required only when the
        // relationship is bidirectional.
        if (!ModelUtil.hasLength(relPanel.getSourceField()))
        {
          MessageDialog.information(null,
            EjbModelerArb.getString(EjbModelerArb.EDIT_RELATIONSHIP_ERR_MESSAGE1),
            EjbModelerArb.getString(EjbModelerArb.EDIT_RELATIONSHIP_ERR_TITLE), null);
        }
        // validate the target field also        
        else if (relPanel.isBidirectional() && !ModelUtil.hasLength(relPanel.getTargetField()))
        {
          MessageDialog.information(null,
            EjbModelerArb.getString(EjbModelerArb.EDIT_RELATIONSHIP_ERR_MESSAGE2),
            EjbModelerArb.getString(EjbModelerArb.EDIT_RELATIONSHIP_ERR_TITLE), null);
        }
        else
        {
          validInput = true;
        }
      }
      
      EjbModuleEngine eme = EjbAppManager.getEjbModuleEngine(project);
      // The relationship is removed from and re-added to the engine of its own end, found by its
      // id in the module engine.
      EntityEngine thisEntityEngine =
        (EntityEngine)eme.getEjbEngineById(obj.thisEndBeanEngineId);
      try
      {
        // The edit is a removal of the old relationship followed by an add of the new one, each
        // committed on its own. The removal is already committed when the add runs, so a failed
        // add puts the old relationship back.
        thisEntityEngine.removeEjb3Relationship(obj);
        eme.commitTrans();
        try
        {
          thisEntityEngine.addEjb3Relationship(relPanel.getEjb3RelInfo());
        }
        catch (EngineException e)
        {
          thisEntityEngine.addEjb3Relationship(obj);
          // Rethrown after the old relationship is put back, so that the error message is still
          // shown.
          throw e;
        }
        finally
        {
          // Commits whether the new relationship was added or the old one was restored.
          eme.commitTrans();
        }
      }
      catch (EngineException e)
      {
        // Errors from either the removal or the add end in this dialog, with the engine's message.
        MessageDialog.error(null, e.getMessage(), EjbModelerArb.getString(EjbModelerArb.EDIT_RELATIONSHIP_ERR_TITLE), null);
      }
    }
  }
}
