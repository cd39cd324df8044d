// Stand-in for the host IDE: a class known to the persistence model, by its qualified name.
package oracle.toplink.workbench.mappingsmodel.meta;

public class MWClass
{
  private final String _name;

  public MWClass(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }
}
