// Stand-in for the host IDE: a named database object of a type (TABLE, VIEW, SYNONYM).
package oracle.javatools.db;

public class DBObject
{
  private final String _name;
  private final String _type;

  public DBObject(String name, String type)
  {
    _name = name;
    _type = type;
  }

  public String getName()
  {
    return _name;
  }

  public String getType()
  {
    return _type;
  }
}
