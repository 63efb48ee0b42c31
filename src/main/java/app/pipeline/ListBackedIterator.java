package app.pipeline;

import java.util.List;

/**
 * An IndexedListIterator over a list, from the given position.
 */
public final class ListBackedIterator<E> extends IndexedListIterator<E> {
    public final List<E> list;

    public ListBackedIterator(List<E> list, int position) {
        super(list.size(), position);
        this.list = list;
    }
}
