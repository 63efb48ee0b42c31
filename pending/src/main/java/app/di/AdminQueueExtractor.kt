package app.di

import app.core.OptionalValue

import io.reactivex.rxjava3.functions.Function

/**
 * A present device yields its admin queue; an absent device yields EMPTY.
 */
class AdminQueueExtractor : Function<OptionalValue<DeviceLocation>, OptionalValue<List<ClientAdminQueueItem>>> {
    override fun apply(optional: OptionalValue<DeviceLocation>): OptionalValue<List<ClientAdminQueueItem>> {
        return when {
            optional.isPresent -> OptionalValue.ofNullable(optional.value!!.adminQueue)
            else -> OptionalValue.EMPTY
        }
    }
}
