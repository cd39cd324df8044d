// Stand-in for the host IDE: a persistent reference to a model element shown on a diagram.
package oracle.modeler.ref;

import java.awt.datatransfer.DataFlavor;

import oracle.ide.Context;

public interface ElementReference
{
  /** The flavor under which a drag carries an element reference. */
  DataFlavor ELEMENT_REFERENCE_FLAVOR = new DataFlavor(ElementReference.class, "Element Reference");

  /** The element, resolved in the context's project, or null when it no longer exists. */
  Object get(Context context);

  /** The type of the shape that shows the element. */
  Object getType();

  /** The id kept in the diagram file: DOMAIN:rest. */
  String getId();
}
