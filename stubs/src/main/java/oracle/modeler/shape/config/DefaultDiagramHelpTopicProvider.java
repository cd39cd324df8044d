// Stand-in for the host IDE: a diagram's fixed help topic; there is no help here, so it keeps nothing.
package oracle.modeler.shape.config;

public class DefaultDiagramHelpTopicProvider implements HelpTopicProvider
{
  public DefaultDiagramHelpTopicProvider(String topic)
  {
  }
}
