/*
 * Maps an optional user profile to an optional upper-cased uuid string, using Locale.ROOT so the
 * result does not depend on the device locale; an empty input yields OptionalValue.EMPTY.
 */
package app.core

import app.di.UserProfile2
import io.reactivex.rxjava3.functions.Function

import java.util.Locale

/**
 * Maps a present [OptionalValue] holding an [UserProfile2] to its upper-cased uuid.
 */
class UpperCaseOptionalMapper<T, R> : Function<Any, Any> {

    override fun apply(x: Any): Any {
        val optional = x as OptionalValue<*>
        return when {
            optional.present -> run {
                val identifier = (optional.value!! as UserProfile2).uuid.toString()
                OptionalValue.of(identifier.uppercase(Locale.ROOT))
            }
            else -> run { OptionalValue.EMPTY }
        }
    }
}
