package app.prefs

import data.state.Fetcher
import data.state.Resource

class StepMapper(): Fetcher<Step, Resource> {
    /**
     * The input is ignored; every step yields Resource.Empty.
     */
    override suspend fun fetch(input: Step): Resource {
        return Resource.Empty
    }
}
