/*
 * Defines the closed set of cell models: order status, an information block, a video, an action
 * row, and a singleton divider. Each is a ViewModel subclass, and the data classes get value
 * equality from their fields.
 */
package app.inhome.cells

import androidx.lifecycle.ViewModel
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.data.models.ReturnStatus

sealed class CellViewModel : ViewModel() {
    data class OrderStatusViewModel(
        val deliveryStatus: DeliveryStatus,
        val fulfillmentType: FulfillmentType,
        val returnStatus: ReturnStatus?
    ) : CellViewModel()

    /**
     * Equality compares callback lambdas by identity, so two otherwise equal models with separate
     * lambdas are unequal.
     */
    data class InformationViewModel(
        val title: Int,
        val body: String,
        val link: String? = null,
        val imageUrl: String? = null,
        val callback: (() -> Unit)? = null,
        val linkInBody: Boolean = false,
        val linkText: String? = null
    ) : CellViewModel()

    data class VideoViewModel(val fulfillment: Delivery, val callback: () -> Unit) : CellViewModel()

    data class ActionViewModel(val title: Int, val callback: () -> Unit, val linkType: LinkType = LinkType.NoLink, val theme: Theme) : CellViewModel()

    object Divider : CellViewModel()
}
