// Stand-in for the host IDE: finds and creates the persistence configurations (persistence.xml files) of
// the projects.
package oracle.toplink.workbench.addin.application;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.toplink.workbench.mappingsmodel.jpa.persistence.MWPersistenceConfiguration;

public class TopLinkContextManager
{
  private final Map<String, TopLinkPersistenceConfigurationContext> _contexts =
    new HashMap<String, TopLinkPersistenceConfigurationContext>();

  /** One context per existing META-INF/persistence.xml under the project's source roots. */
  public Iterator<TopLinkPersistenceConfigurationContext> persistenceConfigurationContexts(Project project)
  {
    List<TopLinkPersistenceConfigurationContext> result = new ArrayList<TopLinkPersistenceConfigurationContext>();
    for (URL root : PathsConfiguration.getInstance(project).getJavaContentSet().getAllRootDirs().asList())
    {
      URL url = URLFactory.newURL(root, "META-INF/persistence.xml");
      if (URLFileSystem.exists(url))
      {
        result.add(contextOf(url));
      }
    }
    return result.iterator();
  }

  /** Writes an empty persistence.xml at url (unless it exists) and gives its context. */
  public TopLinkPersistenceConfigurationContext createPersistenceConfiguration(URL url, Context context)
  {
    try
    {
      MWPersistenceConfiguration.createFile(url);
    }
    catch (IOException e)
    {
      throw new IllegalStateException(e.getMessage(), e);
    }
    return contextOf(url);
  }

  public TopLinkPersistenceProjectContext getPersistenceProjectContext(Project project)
  {
    return new TopLinkPersistenceProjectContext(project);
  }

  private TopLinkPersistenceConfigurationContext contextOf(URL url)
  {
    TopLinkPersistenceConfigurationContext context = _contexts.get(url.toString());
    if (context == null)
    {
      context = new TopLinkPersistenceConfigurationContext(url);
      _contexts.put(url.toString(), context);
    }
    return context;
  }
}
