// Stand-in for the host IDE: an element of the IDE's model.
package oracle.ide.model;

public interface Element
{
}
