// Stand-in for the host IDE: an enumeration of graphics.
package ilog.views;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public interface IlvGraphicEnumeration
{
  boolean hasMoreElements();

  IlvGraphic nextElement();

  /** An enumeration over a snapshot of the graphics. */
  static IlvGraphicEnumeration of(Collection<? extends IlvGraphic> graphics)
  {
    final Iterator<? extends IlvGraphic> it = new ArrayList<IlvGraphic>(graphics).iterator();
    return new IlvGraphicEnumeration()
    {
      public boolean hasMoreElements()
      {
        return it.hasNext();
      }

      public IlvGraphic nextElement()
      {
        return it.next();
      }
    };
  }
}
