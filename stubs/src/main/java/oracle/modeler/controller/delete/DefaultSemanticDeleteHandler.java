// Stand-in for the host IDE: the base of the semantic delete handlers; each says how its graphics'
// elements are deleted.
package oracle.modeler.controller.delete;

public abstract class DefaultSemanticDeleteHandler implements SemanticDeleteHandler
{
}
