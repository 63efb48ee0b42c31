/*
 * Outcome of building delivery cells; a Loaded list may be null.
 */
package membership

import app.alerts.DeliveryCellViewModel

sealed class ItemsState {
    class Loaded(val items: List<DeliveryCellViewModel>?) : ItemsState()
    class Failed(val error: Throwable) : ItemsState()
}
