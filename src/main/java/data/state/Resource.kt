package data.state

/**
 * Covariant T lets Empty and Failure, typed Nothing, stand in for a Resource of any type.
 */
sealed class Resource<out T> {

    /** A value was found. */
    data class Success<T>(val value: T) : Resource<T>()

    /** Nothing is stored or returned for the key. */
    object Empty : Resource<Nothing>()

    /** Reading or fetching failed. */
    data class Failure(val error: Throwable) : Resource<Nothing>()

    /** The cases' other names (Data, Error, Loading), so that a `when` over the three above is whole. */
    companion object {
        fun <T> Data(sData: T): Resource<T> = Success(sData)
        fun <T> Error(error: Throwable): Resource<T> = Failure(error)
        val Loading: Resource<Nothing> = Empty
    }
}
