/*
 * A read-only property delegate that runs its initializer on the first getValue and caches the
 * result. It uses a private sentinel to tell "not set yet" apart from a cached null.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class LazyValue<T, V> implements kotlin.properties.ReadOnlyProperty<T, V> {
    public final kotlin.jvm.functions.Function2<T, kotlin.reflect.KProperty<?>, V> initializer;
    public Object value;
    
    public LazyValue(kotlin.jvm.functions.Function2<? super T, ? super kotlin.reflect.KProperty<?>, ? extends V> function2) {
        this.initializer = (kotlin.jvm.functions.Function2<T, kotlin.reflect.KProperty<?>, V>) (kotlin.jvm.functions.Function2) function2;
        this.value = Uninitialized.SENTINEL;
    }
    
    @Override
    public V getValue(T t, kotlin.reflect.KProperty<?> property) {
        // Comparing with the sentinel instead of null means a null result is cached too and the
        // initializer does not run again. There is no locking, so reads from several threads at
        // once can each run the initializer.
        if (Intrinsics.areEqual(this.value, Uninitialized.SENTINEL)) {
            this.value = initializer.invoke(t, property);
        }
        return (V) this.value;
    }

    /**
     * Unique type used to represent when no value is set yet.
     */
    public static final class Uninitialized {
        public static final Uninitialized SENTINEL = new Uninitialized();
    }
}
