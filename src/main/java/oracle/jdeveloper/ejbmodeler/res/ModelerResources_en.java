package oracle.jdeveloper.ejbmodeler.res;

/**
 * Default (English) implementation of the ModelerResources class.
 */
public class ModelerResources_en extends ModelerResources
{

}
