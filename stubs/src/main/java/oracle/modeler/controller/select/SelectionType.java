// Stand-in for the host IDE: the type under which "select all of this type" groups graphics.
package oracle.modeler.controller.select;

public interface SelectionType
{
}
