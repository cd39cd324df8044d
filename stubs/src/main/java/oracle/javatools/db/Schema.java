// Stand-in for the host IDE: a database schema, by name.
package oracle.javatools.db;

public class Schema
{
  private final String _name;

  public Schema(String name)
  {
    _name = name;
  }

  public String getName()
  {
    return _name;
  }
}
