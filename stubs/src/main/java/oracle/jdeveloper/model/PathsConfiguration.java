// Stand-in for the host IDE: the Java source paths of a project (its source root src/).
package oracle.jdeveloper.model;

import java.util.Collections;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;

public class PathsConfiguration
{
  private final Project _project;

  private PathsConfiguration(Project project)
  {
    _project = project;
  }

  public static PathsConfiguration getInstance(Project project)
  {
    return new PathsConfiguration(project);
  }

  public ContentSet getJavaContentSet()
  {
    return new ContentSet(Collections.singletonList(_project.getSourceRoot()));
  }
}
