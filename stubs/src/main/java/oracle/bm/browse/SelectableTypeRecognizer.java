// Stand-in for the host IDE: offers a tree of selectable elements to a browse request (e.g. a type
// chooser) whose selectable types it recognizes.
package oracle.bm.browse;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;

import javax.swing.tree.TreeModel;

public interface SelectableTypeRecognizer
{
  /** The tree to browse, or null when this recognizer has nothing for the request. */
  TreeModel createTreeModel(Transferable browseContext, Object[] selectableTypes, DataFlavor[] flavors);
}
