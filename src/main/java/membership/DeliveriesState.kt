/*
 * Outcome of loading deliveries: either the list or the thrown error.
 */
package membership

import com.miroro.inhome.data.models.Delivery

sealed class DeliveriesState {
    class Loaded(val deliveries: List<Delivery>) : DeliveriesState()
    class Failed(val error: Throwable) : DeliveriesState()
}
