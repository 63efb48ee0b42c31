package data.state

/**
 * Covariant T lets Loading, typed Nothing, stand in for a Resource of any type.
 */
sealed class Resource<out T> {

    data class Data<T>(val sData: T) : Resource<T>()

    data class Error<T>(val error: Throwable) : Resource<T>()

    object Loading : Resource<Nothing>()
}
