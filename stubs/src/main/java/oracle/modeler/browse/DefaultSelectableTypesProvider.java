// Stand-in for the host IDE: a fixed list of selectable element types.
package oracle.modeler.browse;

import java.util.Arrays;

public class DefaultSelectableTypesProvider implements SelectableTypesProvider
{
  private final Object[] _types;

  public DefaultSelectableTypesProvider(Object[] types)
  {
    _types = types.clone();
  }

  @Override
  public String toString()
  {
    return Arrays.toString(_types);
  }
}
