/*
 * Wraps a mutable list, empty by default, in a holder object.
 */
package viewmodel

public class ListHolder<T: Any>(
    public val items: MutableList<T> = mutableListOf()
)
