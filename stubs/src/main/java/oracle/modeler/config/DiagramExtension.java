// Stand-in for the host IDE: extensions a diagram config gives to its diagrams (added to the config
// after its initConfig).
package oracle.modeler.config;

import java.util.Map;
import java.util.Set;

public interface DiagramExtension
{
  Set<ExtensionCombiner<?>> getCombiners();

  Map<Class<?>, Object> getExtensions(ModelerConfig diagramConfig);
}
