/*
 * A Fetcher that ignores its Step input and always returns Resource.Empty.
 */
package app.prefs

import data.state.Fetcher
import data.state.Resource

class StepMapper<T : Any>(): Fetcher<Step, T> {
    override suspend fun fetch(input: Step): Resource<T> {
        return Resource.Empty
    }
}
