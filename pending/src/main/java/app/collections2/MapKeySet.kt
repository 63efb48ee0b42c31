package app.collections2

import kotlin.collections.builders.MapBuilder
import app.collections.d_2

internal class MapKeySet<E>(private val builder: MapBuilder<E, *>) : d_2<E>() {
    /**
     * A key cannot be added through this view because there is no value to pair with it.
     */
    override fun add(element: E): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun b(): Int = builder.h
    override fun clear() = builder.clear()
    /**
     * A non-negative index means the key is present.
     */
    override fun contains(element: E): Boolean = builder.g(element) >= 0
    override fun isEmpty(): Boolean = builder.isEmpty()
    override fun iterator(): MutableIterator<E> = MapBuilder.d_2(builder)
    override fun remove(element: E): Boolean = builder.m(element) >= 0

    override fun removeAll(elements: Collection<E>): Boolean {
        builder.c()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        builder.c()
        return super.retainAll(elements)
    }
}
