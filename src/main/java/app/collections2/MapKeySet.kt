/*
 * Exposes a MapBuilder's keys as a mutable set view whose size, lookup, iteration and removal all
 * read or change the builder directly. Adding keys is refused, because a key cannot exist without
 * a value. Bulk removals check the builder's mutability first, then fall back to
 * AbstractMutableSet's iterator-based removal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections2

import kotlin.collections.builders.MapBuilder
import kotlin.collections.AbstractMutableSet

internal class MapKeySet<E>(private val builder: MapBuilder<E, *>) : AbstractMutableSet<E>() {
    override fun add(element: E): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<E>): Boolean {
        throw UnsupportedOperationException()
    }

    override val size: Int get() = builder.size
    override fun clear() = builder.clear()
    override fun contains(element: E): Boolean = builder.containsKey(element)
    override fun isEmpty(): Boolean = builder.isEmpty()
    override fun iterator(): MutableIterator<E> = builder.keysIterator()
    /**
     * removeKey yields the removed slot's index, or a negative value when the key is missing, so
     * index 0 still counts as a removal.
     */
    override fun remove(element: E): Boolean = builder.removeKey(element) >= 0

    override fun removeAll(elements: Collection<E>): Boolean {
        builder.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        builder.checkIsMutable()
        return super.retainAll(elements)
    }
}
