// Stand-in for the host IDE: Java name checks.
package oracle.ide.util;

import javax.lang.model.SourceVersion;

public class IdeUtil
{
  /** Whether name is lexically a Java identifier (keywords are checked by isJavaReservedWord). */
  public static boolean isJavaIdentifier(String name)
  {
    if (name == null || name.isEmpty() || !Character.isJavaIdentifierStart(name.charAt(0)))
    {
      return false;
    }
    for (int i = 1; i < name.length(); i++)
    {
      if (!Character.isJavaIdentifierPart(name.charAt(i)))
      {
        return false;
      }
    }
    return true;
  }

  /** Whether name is a Java keyword or one of the literals true, false and null. */
  public static boolean isJavaReservedWord(String name)
  {
    return name != null && SourceVersion.isKeyword(name);
  }
}
