package concurrency

/**
 * A cache that a [ValueFactory] makes (kotlin-reflect's storage cache).
 */
interface Cache<K, V>
