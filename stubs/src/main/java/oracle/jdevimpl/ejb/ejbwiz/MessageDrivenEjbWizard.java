// Stand-in for the host IDE: the message-driven bean wizard; writes a plain @MessageDriven bean.
package oracle.jdevimpl.ejb.ejbwiz;

import oracle.ide.Context;
import oracle.jdeveloper.ejb.EjbEngine;

public class MessageDrivenEjbWizard extends BeanWizard
{
  /** Asks for the class name and writes the bean; its engine, or null on Cancel. */
  public static EjbEngine showDialog(Context context)
  {
    return new MessageDrivenEjbWizard().run(context, "Create Message-Driven Bean", "MessageDrivenEJB");
  }

  @Override
  String source(String packageName, String className)
  {
    return packageLine(packageName) +
      "import javax.ejb.MessageDriven;\n" +
      "import javax.jms.Message;\n" +
      "import javax.jms.MessageListener;\n\n" +
      "@MessageDriven(mappedName = \"jms/" + className + "\")\n" +
      "public class " + className + " implements MessageListener {\n" +
      "    public " + className + "() {\n" +
      "    }\n\n" +
      "    public void onMessage(Message message) {\n" +
      "    }\n" +
      "}\n";
  }
}
