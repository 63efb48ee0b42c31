/*
 * Maps a boolean onto the controller's selected request: true publishes the held request and false
 * sets it to EMPTY.
 */
package app.di

import app.core.BoltOperationRequest
import app.core.OptionalValue

class SubscriptionLambda(private val viewModel: DeviceController, private val value: BoltOperationRequest) : (Boolean) -> Unit {
    override fun invoke(boolean: Boolean): Unit {
        viewModel.selectedDeviceRelay.accept(if (boolean) OptionalValue(value) else OptionalValue.EMPTY as OptionalValue<BoltOperationRequest>)
    }
}
