// Stand-in for the host IDE: the id of a technology (e.g. "EJB") that projects and handlers are scoped to.
package oracle.ide.model;

public class TechId
{
  private final String _key;

  TechId(String key)
  {
    _key = key;
  }

  @Override
  public String toString()
  {
    return _key;
  }
}
