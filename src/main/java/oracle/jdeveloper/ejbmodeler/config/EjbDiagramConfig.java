/*
 * Configures EJB diagrams. initConfig adds a DiagramExtension that supplies the diagram's
 * preference defaults and help topic. install runs when a diagram is installed in an editor. It
 * first gives the project's EJB module a version of 3.0 if none is set. Then, if the diagram's
 * config id is ejb_diagram and EjbModelerUtils says the association dialog is wanted, it schedules
 * the persistence-unit association panel on the Swing event thread before calling the superclass
 * install.
 */
package oracle.jdeveloper.ejbmodeler.config;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.swing.SwingUtilities;

import oracle.diagram.core.context.DiagramContext;
import oracle.diagram.core.context.IdeContextPlugin;
import oracle.ide.editor.Editor;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbModuleContainer;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.panels.AssociatePuWithDiagramPanel;
import oracle.modeler.config.DiagramExtension;
import oracle.modeler.config.ExtensionCombiner;
import oracle.modeler.config.ModelerConfig;
import oracle.modeler.preference.DefaultPreferenceDefaultsProvider;
import oracle.modeler.preference.PreferenceDefaultsProvider;
import oracle.modeler.shape.config.DefaultDiagramHelpTopicProvider;
import oracle.modeler.shape.config.HelpTopicProvider;

public class EjbDiagramConfig extends ModelerConfig {

  @Override
  protected void initConfig() {
    super.initConfig();
    putExtension(DiagramExtension.class, new EjbDiagramExtension());
  }

  /**
   * Invoked to install a config. Checks to see if the user is opening
   * for the first time a diagram created in the EJB modeler. If so, the
   * dialog associating a persistence unit with the diagram is shown.
   */
  @Override
  public void install(DiagramContext context) {
    
    IdeContextPlugin plugin = 
        (IdeContextPlugin) context.getPlugin(IdeContextPlugin.class);
    Editor editor = 
        (Editor) plugin.getContext().getView();
    EjbModuleContainer emc = 
        EjbAppManager.getEjbModuleContainer(editor.getContext().getProject());
    // Only a null version is replaced; any version already set is kept.
    if (emc.getEjbVersionNum() == null){
      emc.setEjbVersionNum("3.0");
    }
    
    if (isEjbDiagram(context) && 
        EjbModelerUtils.invokeAssociatePuWithDiagramDialog(editor)) {
      // Deferred with invokeLater so the panel opens in a later event-thread pass, after this
      // install call, including super.install, has returned.
      SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            AssociatePuWithDiagramPanel panel = 
              new AssociatePuWithDiagramPanel(context, editor);
            panel.invoke();
          }
        });
    }
    
    super.install(context);
  }

  private boolean isEjbDiagram(DiagramContext context) {
    ModelerConfig config = 
            getConfig(context.getManagerView().getManager());
    // Exact, case-sensitive match on the root config's id; compareTo returns 0 only for equal
    // strings.
    if ("ejb_diagram".compareTo(config.getId()) == 0)
    {
      return true;
    }
    return false;
  }

  private static class EjbDiagramExtension implements DiagramExtension
  {

    public EjbDiagramExtension()
    {
      super();
    }

    public Set<ExtensionCombiner<?>> getCombiners()
    {
      // A new empty set on each call, so no extension combiners take part for this diagram.
      return new HashSet<ExtensionCombiner<?>>();
    }

    public Map<Class<?>, Object> getExtensions(ModelerConfig diagramConfig)
    {
      Map<Class<?>, Object> extensions = new HashMap<Class<?>, Object>();
      extensions.put(PreferenceDefaultsProvider.class, 
              new DefaultPreferenceDefaultsProvider("ejb-diagram"));
      extensions.put(HelpTopicProvider.class, new DefaultDiagramHelpTopicProvider("ejbmod_modelingejbs_html"));
      return extensions;
    }
  }
}
