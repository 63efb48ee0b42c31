/*
 * Declares factory methods that return lazy values, maps, caches and keyed functions, typed by
 * this package's function interfaces, SafeMap and Cache. How and when each initializer runs is
 * left to the implementation.
 */
package concurrency

interface ValueFactory {

    fun <T> lazyValue(initializer: () -> T): MemoizedValue<T>

    fun <K,V> createMap(): SafeMap<K,V>

    fun <K,V> createCache(): Cache<K,V>

    fun <T> createConditional(initializer: () -> T,
                              ifTrue: (Boolean) -> T,
                              onSet: (T) -> Unit): LazyValue<T>

    fun <T> createWithDefault(initializer: () -> T, defaultValue: T): LazyValue<T>

    fun <K, V> createKeyedLazy(factory: (K) -> V): ValueFunction<K, V>

    fun <K, V> createKeyedFunction(factory: (K) -> V): KeyFunction<K, V>

    fun <T> memoize(initializer: () -> T): LazyValue<T>

}
