// Stand-in for the host IDE: a method of a bean, shown as "Type name(Type arg, ...)".
package oracle.jdeveloper.ejb;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;

public class EjbMethodInfo
{
  private final String _returnType;
  private final String _name;
  private final List<String> _parameters = new ArrayList<String>();

  EjbMethodInfo(MethodDeclaration method)
  {
    _returnType = method.getType().asString();
    _name = method.getNameAsString();
    for (Parameter parameter : method.getParameters())
    {
      _parameters.add(parameter.getType().asString() + (parameter.isVarArgs() ? "..." : "") + " " +
                      parameter.getNameAsString());
    }
  }

  @Override
  public String toString()
  {
    return _returnType + " " + _name + "(" + String.join(", ", _parameters) + ")";
  }
}
