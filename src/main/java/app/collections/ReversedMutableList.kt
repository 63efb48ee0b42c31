/*
 * Mutable list view over items: reads, writes and removals go through reversedIndex, and inserts
 * are mirrored to the far end of items.
 */
package app.collections

class ReversedMutableList<T>(
    val items: MutableList<T>
) : BaseList<T>() {

    override fun count() = items.size
    override fun clear() = items.clear()

    override fun add(index: Int, element: T) {
        if (index !in 0..size) {
            throw IndexOutOfBoundsException("Position index $index must be in range [${0..size}].")
        }
        // View index 0 maps to the end of items, so with 3 items add(0, x) calls items.add(3, x).
        items.add(size - index, element)
    }

    override fun removeAt(index: Int): T {
        return items.removeAt(reversedIndex(index))
    }

    override fun get(index: Int): T {
        return items[reversedIndex(index)]
    }

    override fun set(index: Int, element: T): T {
        return items.set(reversedIndex(index), element)
    }
}
