package data.state

/**
 * Covariant T lets Loading, typed Nothing, stand in for a Resource of any type.
 */
sealed class Resource<out T> {

    data class Data<T>(val sData: T) : Resource<T>()

    data class Error<T>(val error: Throwable) : Resource<T>()

    object Loading : Resource<Nothing>()

    /** A value was found. */
    data class Success<T>(val value: T) : Resource<T>()

    /** Nothing is stored or returned for the key. */
    object Empty : Resource<Nothing>()

    /** Reading or fetching failed. */
    data class Failure(val error: Throwable) : Resource<Nothing>()
}
