// Stand-in for the host IDE: keeps the help topic of each component that has one.
package oracle.ide.help;

import java.awt.Component;
import java.util.Map;
import java.util.WeakHashMap;

public class HelpSystem
{
  private static final HelpSystem _instance = new HelpSystem();

  private final Map<Component, String> _topics = new WeakHashMap<Component, String>();

  public static HelpSystem getHelpSystem()
  {
    return _instance;
  }

  /** Gives the component a help topic; a null topic removes its topic. */
  public void registerTopic(Component component, String topicId)
  {
    if (topicId == null)
    {
      _topics.remove(component);
    }
    else
    {
      _topics.put(component, topicId);
    }
  }
}
