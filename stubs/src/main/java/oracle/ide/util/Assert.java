// Stand-in for the host IDE: reports unexpected exceptions.
package oracle.ide.util;

public class Assert
{
  public static void printStackTrace(Throwable t)
  {
    t.printStackTrace();
  }
}
