// Stand-in for the host IDE: merges two values of one extension of a diagram config.
package oracle.modeler.config;

public interface ExtensionCombiner<T>
{
}
