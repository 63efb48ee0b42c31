/*
 * Outcome of loading fulfillment services: either the list or the thrown error.
 */
package membership

import com.miroro.inhome.data.models.FulfillmentService

sealed class ServicesState {
    class Loaded(val services: List<FulfillmentService>) : ServicesState()
    class Failed(val error: Throwable) : ServicesState()
}
