package oracle.jdeveloper.ejbmodeler.res;

import java.util.ListResourceBundle;

/**
 * Default (English) resources of the EJB modeler's diagram type.
 */
public class ModelerResources extends ListResourceBundle
{
    /**
     * The keys the translated ModelerResources bundles carry.
     */
    public static final String NAME_TEXT = "Name.text";
    public static final String ERRORDIALOGTITLE_TEXT = "ErrorDialogTitle.text";

    final static Object [] [] contents = 
    {
        { NAME_TEXT, "EJB 3.0 Diagram" }, 
        { ERRORDIALOGTITLE_TEXT, "Error" }
    };
    
    public Object[][] getContents()
    {
        return contents;
    }
}
