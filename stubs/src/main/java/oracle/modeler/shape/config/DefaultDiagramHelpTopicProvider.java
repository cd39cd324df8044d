// Stand-in for the host IDE: a diagram's fixed help topic.
package oracle.modeler.shape.config;

public class DefaultDiagramHelpTopicProvider implements HelpTopicProvider
{
  private final String _topic;

  public DefaultDiagramHelpTopicProvider(String topic)
  {
    _topic = topic;
  }

  @Override
  public String toString()
  {
    return "help topic " + _topic;
  }
}
