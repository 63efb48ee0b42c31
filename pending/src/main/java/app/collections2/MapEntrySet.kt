package app.collections2

import kotlin.collections.builders.MapBuilder
import app.collections.d_2

internal class MapEntrySet<K, V>(private val builder: MapBuilder<K, V>) : d_2<Map.Entry<K, V>>() {
    /**
     * Entries cannot be added through this view; they enter the map only through the builder.
     */
    override fun add(element: Map.Entry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun b(): Int = builder.h
    override fun clear() = builder.clear()
    override fun contains(element: Map.Entry<K, V>): Boolean = builder.e(element)
    override fun containsAll(elements: Collection<Map.Entry<K, V>>): Boolean = builder.d(elements)
    override fun isEmpty(): Boolean = builder.isEmpty()
    override fun iterator(): MutableIterator<Map.Entry<K, V>> = MapBuilder.a_2(builder)

    override fun remove(element: Map.Entry<K, V>): Boolean {
        builder.c()
        val index = builder.g(element.key)
        // A negative index means the key is absent.
        if (index < 0) return false
        // A key that matches but has a different value leaves the map unchanged and returns false.
        if (builder.b!![index] != element.value) return false
        builder.n(index)
        return true
    }

    override fun removeAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        builder.c()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        builder.c()
        return super.retainAll(elements)
    }
}
