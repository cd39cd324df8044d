// Stand-in for the host IDE: the content roots of a project (its source root src/).
package oracle.ide.model;

import java.util.Collections;

public class ProjectContent
{
  private final Project _project;

  private ProjectContent(Project project)
  {
    _project = project;
  }

  public static ProjectContent getInstance(Project project)
  {
    return new ProjectContent(project);
  }

  public ContentSet getAllContents()
  {
    return new ContentSet(Collections.singletonList(_project.getSourceRoot()));
  }
}
