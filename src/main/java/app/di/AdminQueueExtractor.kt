/*
 * Rx mapping step that turns an optional device location into an optional list of its tags,
 * keeping absence as EMPTY.
 */
package app.di

import app.core.OptionalValue
import app.di.DeviceInfo as DeviceLocation

import io.reactivex.rxjava3.functions.Function

class AdminQueueExtractor : Function<OptionalValue<DeviceLocation>, OptionalValue<List<ClientAdminQueueItem>>> {
    override fun apply(optional: OptionalValue<DeviceLocation>): OptionalValue<List<ClientAdminQueueItem>> {
        return when {
            // Only the present branch touches the value, so the non-null assertion cannot fail
            // here.
            optional.isPresent -> OptionalValue.ofNullable(optional.value!!.tags) as OptionalValue<List<ClientAdminQueueItem>>
            else -> OptionalValue.EMPTY as OptionalValue<List<ClientAdminQueueItem>>
        }
    }
}
