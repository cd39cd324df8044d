// Stand-in for the host IDE: a key and text value kept in a diagram file (on the diagram or on one
// of its elements).
package oracle.diagram.dif;

public class Property
{
  private String _key;
  private String _value;

  public Property()
  {
  }

  public Property(String key, String value)
  {
    _key = key;
    _value = value;
  }

  public String getKey()
  {
    return _key;
  }

  public void setKey(String key)
  {
    _key = key;
  }

  public String getValue()
  {
    return _value;
  }

  public void setValue(String value)
  {
    _value = value;
  }
}
