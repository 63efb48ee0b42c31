/*
 * Abstract set whose size property always returns the subclass's count().
 */
package app.collections

import java.util.AbstractSet

abstract class BaseSet<E> : AbstractSet<E>() {
    abstract fun count(): Int
    final override val size: Int
        get() = count()
}
