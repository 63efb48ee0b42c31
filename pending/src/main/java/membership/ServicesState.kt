package membership

import com.miroro.inhome.data.models.FulfillmentService

/**
 * Either the loaded services, possibly empty, or the error that stopped loading.
 */
internal sealed class ServicesState {
    class Loaded(val list: List<FulfillmentService>) : ServicesState()
    class Failed(val error: Throwable) : ServicesState()
}
