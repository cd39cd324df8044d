// Stand-in for the host IDE: the EJB module settings of a project, kept in the project file (EJB
// version, diagram-to-persistence-unit map).
package oracle.jdeveloper.ejb;

import java.io.IOException;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.Set;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.javatools.data.HashStructure;
import oracle.jdeveloper.model.PathsConfiguration;

public class EjbModuleContainer
{
  private static final String EJB_VERSION = "ejb.version";
  private static final String DIAGRAM_TO_PU = "ejb.diagramToPu.";

  private final Project _project;

  EjbModuleContainer(Project project)
  {
    _project = project;
  }

  public EjbModuleEngine getEjbModuleEngine()
  {
    return EjbAppManager.getEjbModuleEngine(_project);
  }

  /** The project's EJB version, e.g. 3.0; null when none is set. */
  public String getEjbVersionNum()
  {
    return _project.getProperty(EJB_VERSION);
  }

  /** Sets the EJB version and saves the project file. */
  public void setEjbVersionNum(String version)
  {
    _project.setProperty(EJB_VERSION, version);
    try
    {
      _project.save();
    }
    catch (IOException e)
    {
      throw new IllegalStateException("Cannot save " + _project.getURL(), e);
    }
  }

  /** The diagram-to-persistence-unit map, or null when the project has no entry yet. */
  public HashStructure getEjbDiagramToPuMap()
  {
    for (String key : _project.getProperties().stringPropertyNames())
    {
      if (key.startsWith(DIAGRAM_TO_PU))
      {
        return getOrCreateEjbDiagramToPuMap();
      }
    }
    return null;
  }

  public HashStructure getOrCreateEjbDiagramToPuMap()
  {
    return new HashStructure(_project.getProperties(), DIAGRAM_TO_PU);
  }

  /** The files of the module's bean classes. */
  public Set<URL> getEjb30BeanClassUrls()
  {
    Set<URL> urls = new LinkedHashSet<URL>();
    for (EjbEngine engine : getEjbModuleEngine().getEjbEngineMap().values())
    {
      urls.add(engine.getBeanEngine().getSourceFile().getURL());
    }
    return urls;
  }

  /** META-INF/persistence.xml under the project's first Java source root. */
  public URL getPersistenceXmlURL()
  {
    URL root = PathsConfiguration.getInstance(_project).getJavaContentSet().getAllRootDirs().getFirstEntry();
    return URLFactory.newURL(root, "META-INF/persistence.xml");
  }
}
