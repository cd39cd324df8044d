// Stand-in for the host IDE: a field of a class (type, name, java.lang.reflect.Modifier bits).
package oracle.jdeveloper.engine;

public class FieldInfo
{
  public String type;
  public String name;
  public int modifiers;

  public FieldInfo(String type, String name, int modifiers)
  {
    this.type = type;
    this.name = name;
    this.modifiers = modifiers;
  }
}
