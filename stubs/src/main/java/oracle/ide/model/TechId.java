// Stand-in for the host IDE: the id of a technology (e.g. "EJB") that projects and handlers are scoped to.
package oracle.ide.model;

public class TechId
{
}
