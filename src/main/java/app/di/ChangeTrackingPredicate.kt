/*
 * Wraps a predicate so each call returns the shared flag's previous value and stores the new
 * result. Starting from false, two true results return false and then true.
 */
package app.di

import kotlin.jvm.internal.Ref

class ChangeTrackingPredicate(
    private val flag: Ref.BooleanRef,
    private val predicate: (Any?) -> Boolean,
) : (Any?) -> Boolean {
    override fun invoke(value: Any?): Boolean {
        val previous = flag.element
        flag.element = predicate(value)
        return previous
    }
}
