/*
 * Read-only list sized by items, with each read mapped through reversedIndex.
 */
package app.collections

open class ReadOnlyList<T>(
    val items: List<T>
) : BaseReadOnlyList<T>() {
    override fun count() = items.size
    override fun get(index: Int) = items[reversedIndex(index)]
}
