// Stand-in for the host IDE: creates the model element behind a graphic the user just placed.
package oracle.modeler.shape.config;

public interface SemanticModelCreator
{
  /** Creates the element and binds the graphic to it, or calls abort on the context. */
  void attachModel(CreateContext context);
}
