package data.state

/**
 * The local side of a Store: values by [Key], and whether they can be used without a fetch.
 */
interface Cache<Key, Output> {
    suspend fun get(key: Key): Resource<Output>
    suspend fun put(key: Key, value: Output)
    suspend fun clear(key: Key)
    suspend fun clearAll()
    suspend fun isFresh(key: Key): Boolean
}
