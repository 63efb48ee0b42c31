package app.core;

import io.reactivex.rxjava3.core.Maybe;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * One of the SDK's local stores, holding one value (CachedRepository is the file-backed one; the
 * Koin modules bind nine under StorageKeys qualifiers): map reads the stored value through the
 * mapper, empty when nothing is stored; observe queues the supplier of a new value to store.
 */
public interface DataSource3<TData> {
    <T> Maybe<T> map(Function1<? super TData, ? extends T> mapper);

    void observe(Function0<? extends TData> supplier);
}
