/*
 * Exposes a MapBuilder's entries as a mutable set view, with the suppressed visibility checks
 * letting it reach the standard library's internal builder. Size, lookup, iteration and single
 * removals go straight to the builder, so the view and the map stay in step. Adding is refused,
 * and bulk removals run the builder's mutability check before AbstractMutableSet walks the entry
 * iterator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.collections2

import kotlin.collections.builders.MapBuilder
import kotlin.collections.AbstractMutableSet

internal class MapEntrySet<K, V>(private val builder: MapBuilder<K, V>) : AbstractMutableSet<Map.Entry<K, V>>() {
    /**
     * Entries can only enter through the map itself, so this throws for every element.
     */
    override fun add(element: Map.Entry<K, V>): Boolean {
        throw UnsupportedOperationException()
    }

    override fun addAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        throw UnsupportedOperationException()
    }

    override val size: Int get() = builder.size
    override fun clear() = builder.clear()
    override fun contains(element: Map.Entry<K, V>): Boolean = builder.containsEntry(element)
    override fun containsAll(elements: Collection<Map.Entry<K, V>>): Boolean = builder.containsAllEntries(elements)
    override fun isEmpty(): Boolean = builder.isEmpty()
    override fun iterator(): MutableIterator<Map.Entry<K, V>> = builder.entriesIterator()

    override fun remove(element: Map.Entry<K, V>): Boolean = builder.removeEntry(element)

    /**
     * The mutability check runs before any element is visited, so a builder that is no longer
     * mutable rejects the call even when nothing would match.
     */
    override fun removeAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        builder.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<Map.Entry<K, V>>): Boolean {
        builder.checkIsMutable()
        return super.retainAll(elements)
    }
}
