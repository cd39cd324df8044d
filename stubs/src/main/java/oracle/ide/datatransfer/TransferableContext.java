// Stand-in for the host IDE: a drag and drop transferable carrying an IDE context (its selection is
// what is dragged).
package oracle.ide.datatransfer;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

import oracle.ide.Context;
import oracle.ide.util.Flavors;

public class TransferableContext implements Transferable
{
  /** The same flavor as Flavors.CONTEXT_FLAVOR. */
  public static final DataFlavor contextFlavor = Flavors.CONTEXT_FLAVOR;

  private final Context _context;

  public TransferableContext(Context context)
  {
    _context = context;
  }

  public DataFlavor[] getTransferDataFlavors()
  {
    return new DataFlavor[] { contextFlavor };
  }

  public boolean isDataFlavorSupported(DataFlavor flavor)
  {
    return contextFlavor.equals(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException
  {
    if (!isDataFlavorSupported(flavor))
    {
      throw new UnsupportedFlavorException(flavor);
    }
    return _context;
  }
}
