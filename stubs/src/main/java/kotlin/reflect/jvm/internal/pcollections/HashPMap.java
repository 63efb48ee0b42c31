package kotlin.reflect.jvm.internal.pcollections;

/**
 * Stand-in for kotlin-reflect's persistent hash map (its pcollections package), which the build's
 * kotlin-reflect 1.9.24 no longer ships. Only what the tree calls: the shared empty map.
 */
public final class HashPMap<K, V> {
    private static final HashPMap<Object, Object> EMPTY = new HashPMap<>();

    private HashPMap() {
    }

    @SuppressWarnings("unchecked")
    public static <K, V> HashPMap<K, V> empty() {
        return (HashPMap<K, V>) EMPTY;
    }
}
