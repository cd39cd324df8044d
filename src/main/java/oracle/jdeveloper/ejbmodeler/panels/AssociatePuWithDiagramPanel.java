/*
 * Shows a dialog where the user picks a JPA persistence unit for the open diagram, or creates a
 * new one, and stores the chosen unit's name against the diagram. The constructor captures the
 * diagram's labels and project from the editor context and builds a one-row form. invoke then
 * fills the combo with the project's persistence units and shows the dialog. On OK it records the
 * selection, and on cancel it logs that the diagram stayed unassociated. The new-unit button runs
 * the persistence-unit dialog and, on success, adds a wrapper for the created unit to the same
 * combo box and selects it, so saving picks it up.
 */
package oracle.jdeveloper.ejbmodeler.panels;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import oracle.bali.ewt.dialog.DialogHeader;
import oracle.diagram.core.context.DiagramContext;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controls.WaitCursor;
import oracle.ide.editor.Editor;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.panels.DefaultTraversablePanel;
import oracle.ide.panels.TDialogLauncher;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.icons.OracleIcons;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbModuleContainer;
import oracle.jdeveloper.ejb.PersistenceProviderWrapper;
import oracle.jdeveloper.ejb.PersistenceUnitWrapper;
import oracle.jdeveloper.ejb.SessionFacadeFactory;
import oracle.jdeveloper.ejbmodeler.EjbModelerUtils;
import oracle.jdeveloper.ejbmodeler.res.EjbModelerArb;
import oracle.jdeveloper.resource.EJBArb;
import oracle.toplink.workbench.addin.TopLinkAddin;
import oracle.toplink.workbench.addin.application.TopLinkContextManager;
import oracle.toplink.workbench.addin.application.TopLinkPersistenceConfigurationContext;
import oracle.toplink.workbench.addin.application.TopLinkPersistenceProjectContext;
import oracle.toplink.workbench.addin.model.stateobject.jpa.persistence.PersistenceConfigurationStateObject;
import oracle.toplink.workbench.addin.model.stateobject.jpa.persistence.PersistenceUnitStateObject;
import oracle.toplink.workbench.framework.context.WorkbenchContext;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceConfiguration;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceUnit;
import oracle.toplink.workbench.mappingsplugin.MappingsPlugin;
import oracle.toplink.workbench.mappingsplugin.ui.jpa.persistence.NewPersistenceUnitDialog;
import oracle.toplink.workbench.uitools.PostExecution;

public class AssociatePuWithDiagramPanel
  extends DefaultTraversablePanel
  implements ActionListener {
  
  /**
   * This is the project of the diagram's editor. Only persistence units belonging to it are
   * listed, and new units are created in it.
   */
  private final Project _project;  
  private final DiagramContext _diagramContext;
  private final Editor _editor;
  
  /**
   * The diagram node's short label, used in the log message when no unit gets associated.
   */
  private final String _diagramName;
  private final String _diagramFullpath;
  
  /**
   * Backing model for the unit combo. It holds PersistenceProviderWrapper items, and the selected
   * one is read back when saving.
   */
  private final DefaultComboBoxModel _puModel = new DefaultComboBoxModel();
  private final JComboBox _puCombo = new JComboBox(_puModel);
  
  private final JButton _newPersistenceUnitButton = new JButton();
  
  public static final String HELP_ID = "f1_ejb_associatepuwithdiagram_html";

  public AssociatePuWithDiagramPanel(DiagramContext diagramContext, Editor editor) {
    super();

    _diagramContext = diagramContext;
    _editor = editor;
    // All three values come from the editor's context rather than from diagramContext, so the
    // editor must already have a node and a project.
    _diagramName = _editor.getContext().getNode().getShortLabel();
    _diagramFullpath = _editor.getContext().getNode().getLongLabel();
    _project = _editor.getContext().getProject();

    setLayout(new GridBagLayout());

    Insets insets = new Insets(3, 5, 5, 5);

    JLabel lblPersistenceUnit = new JLabel();
    ResourceUtils.resLabel(lblPersistenceUnit, _puCombo, EjbModelerArb.getString(EjbModelerArb.ASSOCIATE_DIAGRAM_PU_PERSISTENCE_UNIT_LABEL));

    ResourceUtils.resButton(_newPersistenceUnitButton, EJBArb.getString(263));

    add(lblPersistenceUnit,
      gbc(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.NONE, insets, 0, 0));

    add(_puCombo,
      gbc(1, 0, 1, 0, 0.0, 0.0, GridBagConstraints.WEST,
          GridBagConstraints.HORIZONTAL, insets, 0, 0));

    add(_newPersistenceUnitButton,
      gbc(2, 0, 0, 0, 0.0, 0.0, GridBagConstraints.EAST,
          GridBagConstraints.HORIZONTAL, insets, 0, 0));

    // The panel listens to both controls, but actionPerformed reacts only to the button. The
    // combo's selection is read at save time instead.
    _puCombo.addActionListener(this);

    _newPersistenceUnitButton.addActionListener(this);
    
    setHelpID(HELP_ID);  
  }

  public boolean invoke() {
    TDialogLauncher launcher = new TDialogLauncher(Ide.getMainWindow(), getDialogTitle(), this, null);
    launcher.setPackDialog(true);
    DialogHeader header = new DialogHeader();
    header.setHeaderImage(getDialogHeaderImage());
    header.setHeaderDescription(getDialogHeaderDescription());
    launcher.setDialogHeader(header);

    // The model is filled before showDialog blocks, so the list is ready when the dialog appears.
    populatePersistenceUnitModel();

    // This blocks until the dialog closes; true means the user confirmed.
    boolean result = launcher.showDialog();

    if (result) {
      saveMappingToProject();
    } else {
      EjbModelerUtils.logMessage(EjbModelerArb.format(EjbModelerArb.ASSOCIATE_DIAGRAM_PU_NOT_ASSOCIATED_INFO, _diagramName));
    }

    return result;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    if (e.getSource().equals(_newPersistenceUnitButton)) {
      TopLinkAddin addin = TopLinkAddin.getAddin();

      MappingsPlugin plugin = (MappingsPlugin)addin.getPlugin(TopLinkPersistenceConfigurationContext.class);

      // buildWorkBenchContext gives a vanilla context; configure it for JPA.
      WorkbenchContext workbenchContext = addin.buildWorkbenchContext();
      workbenchContext = plugin.wrapForJPA(workbenchContext);

      TopLinkContextManager contextManager = addin.getContextManager();

      TopLinkPersistenceConfigurationContext ctx = null;
      Iterator<TopLinkPersistenceConfigurationContext> configCtxs =
        contextManager.persistenceConfigurationContexts(_project);

      URL persistenceXmlUrl = null;
      boolean createdNow;

      // The first persistence configuration the project already has is reused. Only when there is
      // none is a new one created from the module's persistence.xml URL, and createdNow records
      // that so a cancel can undo it.
      if (configCtxs.hasNext()) {
        ctx = configCtxs.next();
        createdNow = false;
      } else {
        Context jdevContext = Context.newIdeContext();
        jdevContext.setProject(_project);

        EjbModuleContainer emc =
          EjbAppManager.getEjbModuleContainer(_project);

        persistenceXmlUrl = emc.getPersistenceXmlURL();

        ctx = contextManager.createPersistenceConfiguration(persistenceXmlUrl, jdevContext);

        createdNow = true;
      }

      MWPersistenceConfiguration config = ctx.getModelObject();

      TopLinkPersistenceProjectContext projectContext =
        contextManager.getPersistenceProjectContext(_project);

      // The state object wraps the configuration for editing, and the new unit state built next is
      // what the unit dialog edits.
      PersistenceConfigurationStateObject stateObject =
        new PersistenceConfigurationStateObject(projectContext, config, contextManager, false);

      // build the new pu state object
      stateObject.buildUnitStateObject();

      // This copy is final so the anonymous callback can read it. It stays null when an existing
      // configuration was reused.
      final URL persistenceURL = persistenceXmlUrl;

      NewPersistenceUnitDialog dialog = new NewPersistenceUnitDialog(workbenchContext, stateObject);

      // On cancel, remove a persistence.xml created just for this dialog
      dialog.showDialog(new PostExecution<NewPersistenceUnitDialog>() {
        public void execute(NewPersistenceUnitDialog dialog) {
          if (dialog.wasCanceled()) {
            // Only a persistence.xml created by this click is deleted. A configuration that
            // already existed leaves the URL null, so nothing is removed.
            if (createdNow && persistenceURL != null) {
              Node persistenceNode = NodeFactory.find(persistenceURL);
              persistenceNode.delete();
            }

            return;
          }

          WaitCursor waitCursor = null;

          try {
            // The wait cursor is hidden in the finally block, so a failure while building the unit
            // does not leave it showing. The null check covers a failure inside getWaitCursor
            // itself.
            waitCursor = Ide.getWaitCursor();
            waitCursor.show();

            PersistenceUnitStateObject stateObject = (PersistenceUnitStateObject)dialog.subject();
            MWPersistenceUnit pu = stateObject.buildPersistenceUnit(null);

            PersistenceUnitWrapper wrapper =
              new PersistenceUnitWrapper(pu.getName(), persistenceURL, _project, null);

            // Adding and then selecting makes the new unit the one that saveMappingToProject reads
            // if the user presses OK.
            _puCombo.addItem(wrapper);
            _puCombo.setSelectedItem(wrapper);
          } finally {
            if (waitCursor != null)
              waitCursor.hide();
          }
        }
      });
    }
  }

  private String getDialogTitle() {
    return EjbModelerArb.getString(EjbModelerArb.ASSOCIATE_DIAGRAM_PU_DIALOG_TITLE);
  }

  private Image getDialogHeaderImage() {
    return OracleIcons.toImage(OracleIcons.getIcon("header/java.png"));
  }

  private String getDialogHeaderDescription() {
    return EjbModelerArb.getString(EjbModelerArb.ASSOCIATE_DIAGRAM_PU_DIALOG_DESC);
  }

  private void populatePersistenceUnitModel() {
    // The EJB 3.0 session facade factory supplies the entity container wrappers. Only those whose
    // project equals this diagram's project are kept, so units from other projects are not
    // offered.
    SessionFacadeFactory ejb30Factory = EjbAppManager.getSessionFacadeFactory("EJB30_SESSION_FACADE_TYPE");

    Iterator ejbWrappers = ejb30Factory.getEntityContainerWrappers().iterator();

    while (ejbWrappers.hasNext()) {
      PersistenceProviderWrapper wrapper = (PersistenceProviderWrapper)ejbWrappers.next();

      if (_project.equals(wrapper.getProject()))
        _puModel.addElement(wrapper);
    }
  }

  private void saveMappingToProject() {
    PersistenceProviderWrapper puWrapper = (PersistenceProviderWrapper)_puCombo.getSelectedItem();
    // With no unit to select, nothing is stored.
    if (puWrapper == null)
      return;
    String puName = puWrapper.getName();

    // Only the unit's name is stored with the diagram, not the wrapper itself.
    EjbModelerUtils.associateDiagramWithPu(_diagramContext, _editor, puName);
  }
}
