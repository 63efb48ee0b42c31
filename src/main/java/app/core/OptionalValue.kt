package app.core

/**
 * A value that may be absent, for streams that can't carry null (RxJava): [EMPTY] stands for no
 * value.
 */
class OptionalValue<out T>(@JvmField val value: T?) {
    val isPresent: Boolean
        get() = value != null

    fun get(): T = value ?: throw NoSuchElementException("No value present")

    companion object {
        @JvmField
        val EMPTY: OptionalValue<Nothing> = OptionalValue(null)

        @JvmStatic
        fun <T> empty(): OptionalValue<T> = EMPTY

        @JvmStatic
        fun <T : Any> of(value: T): OptionalValue<T> = OptionalValue(value)

        @JvmStatic
        fun <T> ofNullable(value: T?): OptionalValue<T> = if (value == null) EMPTY else OptionalValue(value)
    }
}
