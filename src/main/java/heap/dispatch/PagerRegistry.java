package heap.dispatch;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * One registry per view pager whose page changes are captured, kept only while the pager lives.
 */
public final class PagerRegistry {
    public static final Map<Object, PagerRegistry> instances = new WeakHashMap<>();
}
