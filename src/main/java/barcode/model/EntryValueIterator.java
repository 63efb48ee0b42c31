package barcode.model;

import java.util.Iterator;
import java.util.Map;

/**
 * Walks a map's entries and gives their values; remove takes the entry out of the map, as the
 * values view that creates it needs.
 */
public final class EntryValueIterator<K, V> implements Iterator<V> {
    public final Iterator<Map.Entry<K, V>> entries;

    public EntryValueIterator(final Iterator<Map.Entry<K, V>> entries) {
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public V next() {
        return entries.next().getValue();
    }

    @Override
    public void remove() {
        entries.remove();
    }
}
