package barcode.model;

import java.util.List;

/**
 * The IndexedListIterator over a list that its next and previous read, from the given position.
 */
public final class ListBackedIterator<E> extends IndexedListIterator<E> {
    public final List<E> list;

    public ListBackedIterator(List<E> list, int position) {
        super(list.size(), position);
        this.list = list;
    }
}
