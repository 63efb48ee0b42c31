package app.di

import app.core.StringCipher
import io.reactivex.rxjava3.core.Scheduler
import kotlinx.serialization.json.Json

/**
 * A local store's codec (in no file; written from QueueFactory, which builds it, and
 * CachedRepository with its merged steps, which use it): the store's value is encoded as JSON
 * (`state`), padded and encrypted with the SDK's cipher (`config`) on `scheduler`; `name` is the
 * store's log tag.
 */
class ConfigStore(@JvmField val scheduler: Scheduler, @JvmField val config: StringCipher, @JvmField val name: String) {
    @JvmField val state: Json = Json
}
