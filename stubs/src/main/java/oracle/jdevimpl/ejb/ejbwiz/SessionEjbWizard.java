// Stand-in for the host IDE: the session bean wizard; writes a plain @Stateless bean.
package oracle.jdevimpl.ejb.ejbwiz;

import oracle.ide.Context;
import oracle.jdeveloper.ejb.EjbEngine;

public class SessionEjbWizard extends BeanWizard
{
  /** Asks for the class name and writes the bean; its engine, or null on Cancel. */
  public static EjbEngine showDialog(Context context)
  {
    return new SessionEjbWizard().run(context, "Create Session Bean", "SessionEJB");
  }

  @Override
  String source(String packageName, String className)
  {
    return packageLine(packageName) +
      "import javax.ejb.Stateless;\n\n" +
      "@Stateless(name = \"" + className + "\")\n" +
      "public class " + className + " {\n" +
      "    public " + className + "() {\n" +
      "    }\n" +
      "}\n";
  }
}
