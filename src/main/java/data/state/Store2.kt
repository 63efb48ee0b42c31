package data.state

/**
 * Stores values by [Key].
 */
interface Store2<Key : Any, Output : Any> {
    /**
     * Gets data from the store.
     */
    suspend fun get(key: Key): Resource<Output>

    /**
     * Returns whether data is stored for [key].
     */
    suspend fun isCached(key: Key): Boolean

    /**
     * Puts data into the store.
     */
    suspend fun put(key: Key, output: Output)

    /**
     * Removes data from the store for [key].
     */
    suspend fun remove(key: Key)

    /**
     * Clears all data from the store.
     */
    suspend fun clear()
}
