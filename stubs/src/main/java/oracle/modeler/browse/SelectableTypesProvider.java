// Stand-in for the host IDE: the element types of a shape kind that can be picked in the navigator.
package oracle.modeler.browse;

public interface SelectableTypesProvider
{
}
