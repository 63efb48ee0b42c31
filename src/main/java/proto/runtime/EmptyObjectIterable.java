/*
 * Every iterator call hands back the single shared AppSupport.EMPTY_ITERATOR instead of a fresh
 * iterator.
 */
package proto.runtime;

import app.support.AppSupport;

import java.util.Iterator;

public final class EmptyObjectIterable
  implements Iterable<Object>
{
  @Override
  public final Iterator<Object> iterator()
  {
    return AppSupport.EMPTY_ITERATOR;
  }
}
