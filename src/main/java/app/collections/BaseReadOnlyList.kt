package app.collections

/**
 * The read-only counterpart of [BaseList]: subclasses supply count() and get(index).
 */
abstract class BaseReadOnlyList<E> : AbstractList<E>() {
    abstract fun count(): Int

    final override val size: Int
        get() = count()
}

/**
 * The index in the underlying list of a reversed view's element [index].
 */
internal fun List<*>.reversedIndex(index: Int): Int {
    if (index !in 0..lastIndex) {
        throw IndexOutOfBoundsException("Element index $index must be in range [${0..lastIndex}].")
    }
    return lastIndex - index
}
