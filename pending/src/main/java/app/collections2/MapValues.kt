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
    override fun contains(element: V): Boolean = builder.j(element) >= 0
    override fun isEmpty(): Boolean = builder.isEmpty()
    override fun iterator(): MutableIterator<V> = MapBuilder.e_2(builder)
    override fun remove(element: V): Boolean = builder.c().run {
        // Only the entry at the index returned by j is removed, so with duplicate values a single
        // entry goes per call.
        val index = builder.j(element)
        if (index < 0) false else {
            builder.n(index)
            true
        }
    }

    override fun removeAll(elements: Collection<V>): Boolean {
        builder.c()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<V>): Boolean {
        builder.c()
        return super.retainAll(elements)
    }

    /**
     * The size comes from builder.h, the same count the key and entry views report.
     */
    override val size: Int get() = builder.h
}
