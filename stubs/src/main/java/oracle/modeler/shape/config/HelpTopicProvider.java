// Stand-in for the host IDE: gives the help topic of a diagram.
package oracle.modeler.shape.config;

public interface HelpTopicProvider
{
}
