package data.state

/**
 * Fetches data for [Key]
 */
interface Fetcher<Key : Any, Output : Any> {

    /**
     * Fetches data for that key.
     */
    suspend fun fetch(key: Key): Resource<Output>
}
