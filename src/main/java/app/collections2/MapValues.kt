@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections2

import java.util.AbstractCollection
import kotlin.collections.builders.MapBuilder

internal class MapValues<V>(private val builder: MapBuilder<*, V>) : AbstractCollection<V>() {
    /**
     * A value cannot be added without a key.
     */
    override fun add(element: V): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun clear() = builder.clear()
    override fun contains(element: V): Boolean = builder.containsValue(element)
    override fun isEmpty(): Boolean = builder.isEmpty()
    override fun iterator(): MutableIterator<V> = builder.valuesIterator()
    // Only the first entry holding the value is removed, so with duplicate values a single entry
    // goes per call.
    override fun remove(element: V): Boolean = builder.removeValue(element)

    override fun removeAll(elements: Collection<V>): Boolean {
        builder.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        builder.checkIsMutable()
        return super.retainAll(elements)
    }

    /**
     * The size comes from the builder, the same count the key and entry views report.
     */
    override val size: Int get() = builder.size
}
