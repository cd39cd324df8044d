// Stand-in for the host IDE: name and transaction helpers of the engines.
package oracle.jdeveloper.engine;

import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;

public class EngineUtils
{
  /**
   * The package part of a dotted name by the Java naming convention: the leading lower-case
   * segments, so hr.Dept gives hr and model.ejb (a folder's package) stays model.ejb.
   */
  public static String getPackage(String name)
  {
    if (name == null)
    {
      return null;
    }
    StringBuilder sb = new StringBuilder();
    for (String segment : name.split("\\."))
    {
      if (segment.isEmpty() || !Character.isLowerCase(segment.charAt(0)))
      {
        break;
      }
      if (sb.length() > 0)
      {
        sb.append('.');
      }
      sb.append(segment);
    }
    return sb.toString();
  }

  /** The simple name of a qualified class name, e.g. Dept for hr.Dept. */
  public static String getShortName(String className)
  {
    return className.substring(className.lastIndexOf('.') + 1);
  }

  /** Begins a transaction on the file unless one is open; returns the open transaction. */
  public static SourceTransaction openTransaction(SourceFile file)
  {
    return file.beginTransaction();
  }
}
