// Stand-in for the host IDE: the dialog that names a new persistence unit (through DialogQueue).
package oracle.toplink.workbench.mappingsplugin.ui.jpa.persistence;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.javatools.dialogs.DialogQueue;
import oracle.toplink.workbench.addin.model.stateobject.jpa.persistence.PersistenceConfigurationStateObject;
import oracle.toplink.workbench.addin.model.stateobject.jpa.persistence.PersistenceUnitStateObject;
import oracle.toplink.workbench.framework.context.WorkbenchContext;
import oracle.toplink.workbench.uitools.PostExecution;

public class NewPersistenceUnitDialog
{
  private final PersistenceConfigurationStateObject _configuration;
  private boolean _canceled = true;

  public NewPersistenceUnitDialog(WorkbenchContext context, PersistenceConfigurationStateObject configuration)
  {
    if (!context.isForJPA())
    {
      throw new IllegalArgumentException("The new persistence unit dialog needs a JPA context");
    }
    _configuration = configuration;
  }

  /** Asks for the unit's name, then runs post; the unit itself is built by post. */
  public void showDialog(PostExecution<NewPersistenceUnitDialog> post)
  {
    PersistenceUnitStateObject unit = subject();
    JPanel panel = new JPanel();
    JLabel label = new JLabel("Name:");
    JTextField field = new JTextField(unit.getName(), 20);
    label.setLabelFor(field);
    panel.add(label);
    panel.add(field);
    _canceled = !DialogQueue.showPanel(null, "New Persistence Unit", panel);
    if (!_canceled)
    {
      String name = field.getText().trim();
      if (name.isEmpty())
      {
        DialogQueue.print("error", "New Persistence Unit", "The name must not be empty");
        _canceled = true;
      }
      else if (_configuration.getConfiguration().getPersistenceUnit(name) != null)
      {
        DialogQueue.print("error", "New Persistence Unit", "A persistence unit named " + name + " exists already");
        _canceled = true;
      }
      else
      {
        unit.setName(name);
      }
    }
    post.execute(this);
  }

  public boolean wasCanceled()
  {
    return _canceled;
  }

  /** The new unit being edited (the configuration's, which its caller builds first). */
  public PersistenceUnitStateObject subject()
  {
    return _configuration.getUnitStateObject();
  }
}
