// Stand-in for the host IDE: the one-page dialog the EJB wizards share: it asks for the qualified class
// name of the new bean and writes a plain bean source under the project's source root.
package oracle.jdevimpl.ejb.ejbwiz;

import java.awt.GridLayout;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.lang.model.SourceVersion;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.dialogs.DialogQueue;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.ejb.EjbAppManager;
import oracle.jdeveloper.ejb.EjbEngine;
import oracle.jdeveloper.ejb.EjbModuleEngine;
import oracle.jdeveloper.engine.EngineUtils;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.PathsConfiguration;

abstract class BeanWizard
{
  /** The source of the new bean class. */
  abstract String source(String packageName, String className);

  /**
   * Shows the dialog (title, class name field filled with a free name baseName1, baseName2, ... in
   * the package of the project's beans) and on OK writes the bean. Returns its engine, or null on
   * Cancel or when the name is not usable (then nothing is written).
   */
  EjbEngine run(Context context, String title, String baseName)
  {
    Project project = context.getProject();
    EjbModuleEngine module = EjbAppManager.getEjbModuleEngine(project);
    JavaManager manager = JavaManager.getJavaManager(project);
    String pkg = defaultPackage(project, module);
    String proposal = null;
    for (int i = 1; proposal == null || manager.findSourceURL(proposal) != null; i++)
    {
      proposal = (pkg.isEmpty() ? "" : pkg + ".") + baseName + i;
    }
    JTextField nameField = new JTextField(proposal, 30);
    JPanel panel = new JPanel(new GridLayout(0, 1));
    panel.add(new JLabel("Class name (package.Name):"));
    panel.add(nameField);
    if (!DialogQueue.showPanel(Ide.getMainWindow(), title, panel))
    {
      return null;
    }
    String className = nameField.getText().trim();
    if (!SourceVersion.isName(className))
    {
      MessageDialog.error(Ide.getMainWindow(), "\"" + className + "\" is not a valid Java class name.", title, null);
      return null;
    }
    if (manager.findSourceURL(className) != null)
    {
      MessageDialog.error(Ide.getMainWindow(), "The class " + className + " already exists.", title, null);
      return null;
    }
    URL root = PathsConfiguration.getInstance(project).getJavaContentSet().getAllRootDirs().getFirstEntry();
    File file = new File(URLFileSystem.toFile(root), className.replace('.', '/') + ".java");
    String packageName = className.lastIndexOf('.') < 0 ? "" : className.substring(0, className.lastIndexOf('.'));
    try
    {
      file.getParentFile().mkdirs();
      Files.write(file.toPath(), source(packageName, EngineUtils.getShortName(className)).getBytes(StandardCharsets.UTF_8));
    }
    catch (IOException e)
    {
      MessageDialog.error(Ide.getMainWindow(), "Cannot write " + file + ": " + e.getMessage(), title, null);
      return null;
    }
    return module.getEjbEngine(className);
  }

  /** The package of the project's first bean, else the project's name in lower case. */
  private static String defaultPackage(Project project, EjbModuleEngine module)
  {
    for (EjbEngine engine : module.getEjbEngineMap().values())
    {
      if (engine.getEjbClass() != null)
      {
        return EngineUtils.getPackage(engine.getEjbClass());
      }
    }
    String name = project.getShortLabel().replaceAll("\\.jpr$", "").toLowerCase().replaceAll("[^a-z0-9_]", "");
    return SourceVersion.isName(name) ? name : "model";
  }

  static String packageLine(String packageName)
  {
    return packageName.isEmpty() ? "" : "package " + packageName + ";\n\n";
  }
}
