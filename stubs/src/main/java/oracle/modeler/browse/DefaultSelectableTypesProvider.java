// Stand-in for the host IDE: a fixed list of selectable element types; nothing here picks elements
// in the navigator, so it keeps nothing.
package oracle.modeler.browse;

public class DefaultSelectableTypesProvider implements SelectableTypesProvider
{
  public DefaultSelectableTypesProvider(Object[] types)
  {
  }
}
