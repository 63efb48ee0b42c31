package app.core

import androidx.arch.core.util.Function
import data.state.Resource

/**
 * Turns a held value into the Resource that observers of a store see: Empty while nothing is held.
 */
class ResultHolder<T : Any> : Function<T?, Resource<T>> {
    override fun apply(input: T?): Resource<T> = if (input != null) Resource.Success(input) else Resource.Empty
}
