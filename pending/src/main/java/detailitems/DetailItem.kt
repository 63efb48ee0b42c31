package detailitems

import androidx.annotation.StringRes
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.DeliveryStatus
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.data.models.ReturnStatus

/** A row of the delivery details list (DeliveryDetailsViewModel.buildViewModels). */
sealed class DetailItem {
    /** The progress of the visit, from placed to complete. */
    data class StatusTracker(
        val status: DeliveryStatus,
        val fulfillmentType: FulfillmentType,
        val returnStatus: ReturnStatus?,
    ) : DetailItem()

    /** A titled fact; with a buttonClick it offers a button (buttonText) or, when tappable, a link. */
    data class Info(
        @StringRes val titleRes: Int,
        val copy: String,
        val buttonText: String? = null,
        val pictureUrl: String? = null,
        val buttonClick: (() -> Unit)? = null,
        val tappable: Boolean = false,
        val linkText: String? = null,
    ) : DetailItem()

    /** An action row: its label, its icon, and the contact it shows. */
    data class Action(
        @StringRes val labelRes: Int,
        val buttonClick: () -> Unit,
        val icon: ActionIcon,
        val contacts: Contact? = null,
    ) : DetailItem()

    /** The delivery's recorded video, played on a tap. */
    data class Video(val delivery: Delivery, val onClick: () -> Unit) : DetailItem()

    object Divider : DetailItem()
}

/** The icon of an action row. */
enum class ActionIcon { Manage, Cancel, DeliveryMethod, Help }

/** A way to reach support that an action row shows. */
sealed class Contact {
    data class Phone(val number: String) : Contact()
}
