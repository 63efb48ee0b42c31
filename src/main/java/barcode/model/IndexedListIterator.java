/*
 * Gives a read-only ListIterator whose cursor sits between elements 0 and limit. next reads at the
 * cursor and then advances, while previous steps back and then reads. Elements come from
 * ListBackedIterator's list field, so this object must be that subclass.
 */
package barcode.model;

import app.pipeline.ReadOnlyIterator;

import java.util.ListIterator;
import java.util.NoSuchElementException;

public abstract class IndexedListIterator<E> extends ReadOnlyIterator<Object> implements ListIterator<Object> {
	public final int limit;
	public int cursor;

	/**
	 * position may equal size, which puts the cursor after the last element. With size 3, position
	 * 3 gives hasNext false, and position 4 throws "index (4) must not be greater than size (3)".
	 */
	public IndexedListIterator(int size, int position) {
		if (position < 0 || position > size) {
			throw new IndexOutOfBoundsException(EncoderRegistry.badPositionIndex(position, size, "index"));
		}
		this.limit = size;
		this.cursor = position;
	}

	public final void add(Object obj) {
		throw new UnsupportedOperationException();
	}

	public final E next() {
		if (!hasNext()) {
			throw new NoSuchElementException();
		}
		int i = this.cursor;
		this.cursor = i + 1;
		return (E) ((ListBackedIterator) this).list.get(i);
	}

	public final E previous() {
		if (!hasPrevious()) {
			throw new NoSuchElementException();
		}
		int i = this.cursor - 1;
		this.cursor = i;
		return (E) ((ListBackedIterator) this).list.get(i);
	}

	public final void set(Object obj) {
		throw new UnsupportedOperationException();
	}

	public final boolean hasNext() {
		return this.cursor < this.limit;
	}

	public final boolean hasPrevious() {
		return this.cursor > 0;
	}

	public final int nextIndex() {
		return this.cursor;
	}

	public final int previousIndex() {
		return this.cursor - 1;
	}
}
