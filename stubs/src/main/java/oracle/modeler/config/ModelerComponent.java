// Stand-in for the host IDE: a part added to a diagram type (drop handlers, reference creators,
// listeners); a config whose parent is the diagram config.
package oracle.modeler.config;

public class ModelerComponent extends ModelerConfig
{
}
