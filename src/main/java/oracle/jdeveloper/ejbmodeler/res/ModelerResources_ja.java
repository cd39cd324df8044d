/*
 * Gives Japanese text for two keys, the modeler name and the error dialog title, which
 * ResourceBundle.getBundle serves for Japanese locales through the _ja suffix.
 */
package oracle.jdeveloper.ejbmodeler.res;

import java.util.ListResourceBundle;

/**
 * Translated (Japanese) implementation of the ModelerResources class.
 */
public class ModelerResources_ja extends ListResourceBundle
{
    public static final String NAME_TEXT = "Name.text";
    public static final String ERRORDIALOGTITLE_TEXT = "ErrorDialogTitle.text";

    final static Object [] [] contents = 
    {
        { NAME_TEXT, "EJB 3.0ダイアグラム" }, 
        { ERRORDIALOGTITLE_TEXT, "エラー" }
    };
    
    public Object[][] getContents()
    {
        return contents;
    }
}
