/*
 * Records suppressed throwables per exception in weakCache, whose key field holds a
 * ConcurrentHashMap from WeakKey to a list and whose value field holds the ReferenceQueue those
 * keys are registered with.
 */
package app.pipeline;

import app.core.DetectionOverlayController;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

public final class WeakSuppressionStrategy extends SuppressionStrategy {
    public final DetectionOverlayController weakCache = new DetectionOverlayController();

    @Override
    public final void addSuppressed(Throwable exception, Throwable suppressed) {
        // Also rejects the case where both arguments are null, since the identity check then
        // holds.
        if (suppressed == exception) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        } else {
            // Drop entries whose exceptions have already been collected
            Reference<? extends Object> ref;
            while ((ref = ((ReferenceQueue<?>) weakCache.value).poll()) != null) {
                ((ConcurrentHashMap<?, ?>) weakCache.key).remove(ref);
            }

            // The probe key gets a null queue; only the key actually stored below carries
            // weakCache's queue.
            WeakKey tempKey = new WeakKey(exception, null);
            List<Throwable> list = (List<Throwable>) ((ConcurrentHashMap<?, ?>) weakCache.key).get(tempKey);
            if (list == null) {
                list = new Vector<Throwable>(2);
                WeakKey key = new WeakKey(exception, (ReferenceQueue<Object>) weakCache.value);
                // If another thread stored a list first, putIfAbsent returns it and that list is
                // used, so both callers append to one list.
                List<Throwable> existing = (List<Throwable>) ((ConcurrentHashMap<WeakKey, List<Throwable>>) weakCache.key).putIfAbsent(key, list);
                if (existing != null) {
                    list = existing;
                }
            }

            // Vector synchronizes add, so concurrent appends to a shared list do not interleave.
            list.add(suppressed);
        }
    }
}
