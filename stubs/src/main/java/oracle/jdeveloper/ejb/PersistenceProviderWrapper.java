// Stand-in for the host IDE: a persistence provider (unit) of a project, listed by its name.
package oracle.jdeveloper.ejb;

import oracle.ide.model.Project;

public abstract class PersistenceProviderWrapper
{
  private final String _name;
  private final Project _project;

  protected PersistenceProviderWrapper(String name, Project project)
  {
    _name = name;
    _project = project;
  }

  public String getName()
  {
    return _name;
  }

  public Project getProject()
  {
    return _project;
  }

  /** The name, as lists and combos show it. */
  @Override
  public String toString()
  {
    return _name;
  }
}
