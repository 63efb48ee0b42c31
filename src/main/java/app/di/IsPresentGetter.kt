/*
 * Function adapter reporting whether an OptionalValue holds a value.
 */
package app.di

import app.core.OptionalValue

object IsPresentGetter : Function1<OptionalValue<Any>, Boolean> {
    override fun invoke(p1: OptionalValue<Any>): Boolean {
        return p1.isPresent
    }
}
