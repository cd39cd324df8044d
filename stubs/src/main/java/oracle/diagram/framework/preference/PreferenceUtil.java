// Stand-in for the host IDE: helpers for preference definitions.
package oracle.diagram.framework.preference;

public class PreferenceUtil
{
  /** The same preference with another default value. */
  public static PreferenceDefinition createPreferenceDefinitionAs(PreferenceDefinition definition, Object defaultValue)
  {
    return new PreferenceDefinition(definition.getName(), defaultValue);
  }
}
