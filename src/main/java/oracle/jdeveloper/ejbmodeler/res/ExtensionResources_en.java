/*
 * English-locale resource bundle that reuses the base class's key-value table unchanged.
 */
package oracle.jdeveloper.ejbmodeler.res;

/**
 * Inherits getContents, so English-locale lookups return the base class's entries.
 */
public class ExtensionResources_en extends ExtensionResources {
}
