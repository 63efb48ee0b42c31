/*
 * Read-only ListIterator driven by a cursor, position, over a fixed size. Elements are read by
 * casting this to ListBackedIterator and indexing its list, so every subclass must be a
 * ListBackedIterator or next and previous throw ClassCastException. set and add always throw
 * UnsupportedOperationException.
 */
package app.pipeline;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends ReadOnlyIterator<Object> implements ListIterator<Object> {
  public final int size;

  /**
   * Always lies between 0 and size. It is the index next would return, and one past the index
   * previous would return.
   */
  public int position;

  public IndexedListIterator(int size, int position) {
      // A position equal to size is allowed and means the cursor is at the end. For example, with
      // size 3 and position 3, hasNext is false and previous returns index 2.
      if (position >= 0 && position <= size) {
          this.size = size;
          this.position = position;
      } else {
          throw new IndexOutOfBoundsException(IndexChecks.positionIndexMessage(position, size, "index"));
      }
  }

  @Override
  public final boolean hasNext() {
      return this.position < this.size;
  }

  @Override
  public final boolean hasPrevious() {
      return this.position > 0;
  }

  @Override
  public final E next() {
      if (!this.hasNext()) {
          throw new NoSuchElementException();
      } else {
          // The current index is read before the increment, so next and previous return the same
          // element when called back to back.
          int index = this.position++;
          // Elements are read from the list held by the ListBackedIterator subclass.
          return (E) ((ListBackedIterator) this).list.get(index);
      }
  }

  @Override
  public final int nextIndex() {
      return this.position;
  }

  @Override
  public final E previous() {
      if (!this.hasPrevious()) {
          throw new NoSuchElementException();
      } else {
          // The decrement comes before the read, the reverse of next.
          int index = --this.position;
          return (E) ((ListBackedIterator) this).list.get(index);
      }
  }

  @Override
  public final int previousIndex() {
      return this.position - 1;
  }

  @Override
  public final void set(Object element) {
      throw new UnsupportedOperationException();
  }

  @Override
  public final void add(Object element) {
      throw new UnsupportedOperationException();
  }
}
