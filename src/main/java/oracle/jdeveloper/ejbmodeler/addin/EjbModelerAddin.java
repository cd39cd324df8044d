/*
 * Registers a selectable-type recognizer for EJB elements when the IDE initializes the add-in; the
 * recognizer builds its element references with an EjbElementReferenceCreator.
 */
package oracle.jdeveloper.ejbmodeler.addin;

import oracle.bm.browse.SelectableTypeRecognizerRegistry;
import oracle.ide.Addin;
import oracle.jdeveloper.ejbmodeler.explorer.EjbSelectableTypeRecognizer;
import oracle.jdeveloper.ejbmodeler.id.EjbElementReferenceCreator;

public class EjbModelerAddin implements Addin
{
  public void initialize()
  {
    EjbElementReferenceCreator erc = new EjbElementReferenceCreator();
    SelectableTypeRecognizerRegistry.getInstance().register(new EjbSelectableTypeRecognizer(erc));
  }
}
