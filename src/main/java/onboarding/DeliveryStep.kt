/*
 * A sealed set of delivery steps, each holding at most one payload.
 */
package onboarding

import app.inhome.ui.EntryDeviceType
import com.miroro.inhome.data.models.Partner
import com.miroro.inhome.data.models.UserProfile

sealed class DeliveryStep {
    class DeliveryDetailsStep(
        val details: UserProfile.DeliveryDetail
    ) : DeliveryStep()
    class PartnerSelection(val partner: Partner) : DeliveryStep()
    /**
     * Unlike the other steps' payloads, the wrapped value may be null.
     */
    class WrappedStep(val value: EntryDeviceType?) : DeliveryStep()
    object EmptyStep : DeliveryStep()
}
