package resource

import data.state.Cache

/**
 * A Cache whose implementations name the write save and the freshness check hasCache.
 */
interface DataStorage<Key, Output> : Cache<Key, Output> {
    suspend fun save(key: Key, data: Output)
    suspend fun hasCache(key: Key): Boolean

    override suspend fun put(key: Key, value: Output) = save(key, value)
    override suspend fun isFresh(key: Key): Boolean = hasCache(key)
}
