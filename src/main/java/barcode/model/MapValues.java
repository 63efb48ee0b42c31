/*
 * Live values view over a map: size, emptiness, containment and clear go straight to the map, and
 * iteration walks the map's entry set through EntryValueIterator. Each removal method first tries
 * the AbstractCollection version, which works through iterator(). On UnsupportedOperationException
 * it falls back to finding matching keys and removing them through the map or its key set.
 */
package barcode.model;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

/** Values view backed by a map. */
public final class MapValues<K, V> extends AbstractCollection<V> {
    public final Map<K, V> map;

    public MapValues(final Map<K, V> map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        map.clear();

    }

    @Override
    public final boolean contains(@NullableDecl final Object object) {
        return map.containsValue(object);
    }

    @Override
    public final boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public final Iterator<V> iterator() {
        final Iterator<Map.Entry<K, V>> entries = map.entrySet().iterator();

        return new EntryValueIterator(entries);
    }

    @Override
    public final boolean remove(final Object object) {
        try {
            // AbstractCollection.remove deletes the first equal value through the iterator's
            // remove, and throws UnsupportedOperationException when that iterator cannot remove.
            return super.remove(object);
        } catch (final UnsupportedOperationException unused) {
            // Only the first matching entry is removed: with {a=1, b=1}, remove(1) deletes one
            // entry and returns true at once, so the loop never continues over a changed map.
            for (final Map.Entry<K, V> entry : map.entrySet()) {
                if (com.google.common.base.Objects.equal(object, entry.getValue())) {
                    map.remove(entry.getKey());

                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean removeAll(final Collection<?> collection) {
        // A null collection fails here, before anything is removed.
        Objects.requireNonNull(collection);
        try {
            return super.removeAll(collection);
        } catch (final UnsupportedOperationException unused) {
            // Gathers every key whose value is listed, so {a=1, b=2, c=1} with [1] removes a and
            // c.
            final HashSet hashSet = new HashSet();
            for (final Map.Entry<K, V> entry : map.entrySet()) {
                if (collection.contains(entry.getValue())) hashSet.add(entry.getKey());
            }
            return map.keySet().removeAll(hashSet);
        }
    }

    @Override
    public final boolean retainAll(final Collection<?> collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        } catch (final UnsupportedOperationException unused) {
            // Keeps the keys whose value is listed, so {a=1, b=2} with [2] keeps only b.
            final HashSet hashSet = new HashSet();
            for (final Map.Entry<K, V> entry : map.entrySet()) {
                if (collection.contains(entry.getValue())) hashSet.add(entry.getKey());
            }
            return map.keySet().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return map.size();
    }
}
