// Stand-in for the host IDE: gives the index of a project's content set.
package oracle.ide.index;

import oracle.ide.model.ContentSet;
import oracle.ide.model.Project;

public class IndexManager
{
  private static final IndexManager _instance = new IndexManager();

  public static IndexManager getIndexManager()
  {
    return _instance;
  }

  /** An index over the .java files under the content set's root folders; release it when done. */
  public Index getIndex(Project project, ContentSet contentSet)
  {
    return new Index(contentSet.getAllRootDirs().asList());
  }
}
