// Stand-in for the host IDE: the kind under which graphics are selected together ("select all of
// this type"); shape configs sharing one kind also share a preference page.
package oracle.modeler.controller.select;

public interface SelectionType
{
  String getTypeName();
}
