// Stand-in for the host IDE: an Enumeration over an Iterator.
package oracle.bm.util;

import java.util.Enumeration;
import java.util.Iterator;

public class EnumerationIteratorAdapter<E> implements Enumeration<E>
{
  private final Iterator<? extends E> _iterator;

  public EnumerationIteratorAdapter(Iterator<? extends E> iterator)
  {
    _iterator = iterator;
  }

  public boolean hasMoreElements()
  {
    return _iterator.hasNext();
  }

  public E nextElement()
  {
    return _iterator.next();
  }
}
