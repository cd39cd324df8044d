/*
 * Opens the Java source of the bean behind a single selected EJB diagram node in its default
 * editor. The action is enabled only when exactly one of this handler's graphics is in the main
 * selection. If that graphic maps to no engine, or the engine has no bean engine, nothing opens.
 */
package oracle.jdeveloper.ejbmodeler.extensions;

import ilog.views.IlvGraphic;

import java.util.Collection;

import oracle.ide.Context;
import oracle.ide.editor.EditorUtil;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.modeler.config.GraphicGrouper;
import oracle.modeler.controller.edit.EditPropertiesHandler;

public class EjbModelerNodeEditPropertiesHandler
  implements EditPropertiesHandler
{
  public boolean canEditProperties(Context context, GraphicGrouper grouper)
  {
    return grouper.getExtensionGraphics(this,
      GraphicGrouper.GroupType.MAIN_SELECTION).size() == 1;
  }

  public void editProperties(Context context, GraphicGrouper grouper)
  {
    Collection<IlvGraphic> graphics =
      grouper.getExtensionGraphics(this, GraphicGrouper.GroupType.MAIN_SELECTION);
    IlvGraphic graphic = graphics.iterator().next();

    EjbEngine obj = (EjbEngine)EjbModelerUtils.getObjectFromGraphic(context, graphic);
    if (obj != null && obj.getBeanEngine() != null)
    {
      EditorUtil.openExplicitDefaultEditorInFrame(obj.getBeanEngine().getSourceClass().getURL());
    }
  }
}
