// Stand-in for the host IDE: where a project keeps its offline databases: the folder database/ beside
// the project file, one subfolder per database.
package oracle.jdeveloper.offlinedb.model;

import java.util.Collections;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;

public class OfflineDBProjectSettings
{
  private final Project _project;

  private OfflineDBProjectSettings(Project project)
  {
    _project = project;
  }

  public static OfflineDBProjectSettings getDatabaseSettings(Project project)
  {
    return new OfflineDBProjectSettings(project);
  }

  public ContentSet getContentSet()
  {
    return new ContentSet(Collections.singletonList(URLFactory.newURL(_project.getProjectDirectory(), "database/")));
  }
}
