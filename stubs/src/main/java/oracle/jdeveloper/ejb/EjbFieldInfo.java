// Stand-in for the host IDE: a field of a bean (type as a qualified name), shown as "name: Type [cmp]"
// ("[cmr]" for a relationship field).
package oracle.jdeveloper.ejb;

import oracle.jdeveloper.engine.FieldInfo;

public class EjbFieldInfo extends FieldInfo
{
  public int accessorModifiers;
  private boolean _cmrField;
  private int _exposeGetters;
  private int _exposeSetters;

  public EjbFieldInfo()
  {
    super(null, null, 0);
  }

  public EjbFieldInfo(FieldInfo info)
  {
    super(info.type, info.name, info.modifiers);
  }

  public void setCmrField(boolean cmrField)
  {
    _cmrField = cmrField;
  }

  /** Non-zero: a getter is written with the field. */
  public void setExposeGetters(int expose)
  {
    _exposeGetters = expose;
  }

  boolean exposesGetter()
  {
    return _exposeGetters != 0;
  }

  /** Non-zero: a setter is written with the field. */
  public void setExposeSetters(int expose)
  {
    _exposeSetters = expose;
  }

  boolean exposesSetter()
  {
    return _exposeSetters != 0;
  }

  /** e.g. "empList: List<Emp> [cmr]": package qualifiers are left out of the type. */
  @Override
  public String toString()
  {
    String shown = type == null ? "" : type.replaceAll("\\b(?:[a-z_$][\\w$]*\\.)+(?=[A-Za-z_$])", "");
    return name + ": " + shown + (_cmrField ? " [cmr]" : " [cmp]");
  }
}
