/*
 * Abstract list that takes its size from count(); subclasses must implement removeAt.
 */
package app.collections

import java.util.AbstractList

abstract class BaseList<E> : AbstractList<E>() {
    abstract fun count(): Int
    final override val size: Int
        get() = count()
    abstract override fun removeAt(index: Int): E
}
