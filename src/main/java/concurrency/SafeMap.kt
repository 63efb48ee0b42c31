package concurrency

/**
 * A thread-safe map that a [ValueFactory] makes (kotlin-reflect's storage cache).
 */
interface SafeMap<K, V>
