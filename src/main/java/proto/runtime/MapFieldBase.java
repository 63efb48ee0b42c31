package proto.runtime;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * The sorted field map that UnmodifiableMapField extends (protobuf's SmallSortedMap is
 * package-private, its constructor private): by key order, the first arraySize entries are the
 * array entries and the rest the overflow entries. After makeImmutable, put refuses.
 */
public class MapFieldBase extends TreeMap<Object, Object> {
    public final int arraySize;
    public boolean isMutable = true;

    public MapFieldBase(int arraySize, Object unused) {
        this.arraySize = arraySize;
    }

    public int entryCount() {
        return Math.min(size(), arraySize);
    }

    public Map.Entry<Object, Object> entryAt(int index) {
        Iterator<Map.Entry<Object, Object>> entries = entrySet().iterator();
        for (int i = 0; i < index; i++) {
            entries.next();
        }
        return entries.next();
    }

    public Iterable<Map.Entry<Object, Object>> overflowEntries() {
        return () -> {
            Iterator<Map.Entry<Object, Object>> entries = entrySet().iterator();
            for (int i = 0; i < arraySize && entries.hasNext(); i++) {
                entries.next();
            }
            return entries;
        };
    }

    public void makeImmutable() {
        isMutable = false;
    }

    @Override
    public Object put(Object key, Object value) {
        if (!isMutable) {
            throw new UnsupportedOperationException();
        }
        return super.put(key, value);
    }
}
