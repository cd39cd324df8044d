// Stand-in for the host IDE: the data flavors of the IDE's drag and drop.
package oracle.ide.util;

import java.awt.datatransfer.DataFlavor;

import oracle.ide.Context;

public class Flavors
{
  /** A transferable's IDE context (oracle.ide.Context); TransferableContext.contextFlavor is this flavor. */
  public static final DataFlavor CONTEXT_FLAVOR = new DataFlavor(Context.class, "IDE Context");
}
