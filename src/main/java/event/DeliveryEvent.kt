package event

/**
 * An optional value carried through Rx streams, which allow no nulls.
 */
data class DeliveryEvent<T>(val value: T?) {
    val payload: T? get() = value
    val isPresent: Boolean get() = value != null
    fun get(): T = value ?: throw NoSuchElementException("No value present")
}
