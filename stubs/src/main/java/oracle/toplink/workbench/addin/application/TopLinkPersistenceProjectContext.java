// Stand-in for the host IDE: the persistence context of one project.
package oracle.toplink.workbench.addin.application;

import oracle.ide.model.Project;

public class TopLinkPersistenceProjectContext
{
  private final Project _project;

  TopLinkPersistenceProjectContext(Project project)
  {
    _project = project;
  }

  public Project getProject()
  {
    return _project;
  }
}
