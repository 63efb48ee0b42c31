/*
 * Handles a tap on a fulfillment-service card. It first records a screen event chosen by the
 * service's fulfillment type, then opens an instructions dialog fragment with that type passed in
 * its arguments. Nothing is kept between clicks, and each tap builds a new sheet.
 */
package app.delivery.cards

import android.os.Bundle
import android.view.View
import analytics.AnalyticsEvent
import androidx.fragment.app.FragmentActivity
import app.alerts.DeliveryCellViewModel.FulfillmentServiceCellViewModel
import app.fulfillment.FulfillmentInstructionsSheet
import com.heapanalytics.android.internal.HeapInternal
import com.miroro.inhome.data.models.FulfillmentService
import com.miroro.inhome.data.models.FulfillmentType

class FulfillmentCarouselClickListener(
    val fulfillmentService: FulfillmentService,
    val rootView: View,
    val viewModel: FulfillmentServiceCellViewModel
): View.OnClickListener{
    override fun onClick(v: View?) {
        HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
        // A null fulfillment type skips tracking but still opens the sheet, with a null "type"
        // argument.
        fulfillmentService.fulfillmentType?.let {fType ->
            when(fType) {
                FulfillmentType.Delivery -> viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.GroceriesFulfillmentScreenEvent)
                FulfillmentType.Rx -> viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.PharmacyFulfillmentScreenEvent)
                FulfillmentType.Return -> viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.ReturnFulfillmentScreenEvent)
                FulfillmentType.Unknown -> viewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.UnknownFulfillmentScreenEvent)
                else -> {}
            }
        }
        val dialogFrag = FulfillmentInstructionsSheet()
        val bundle = Bundle()
        // The sheet reads the type from its arguments under the key "type", so this key must match
        // what it expects.
        bundle.putParcelable("type", fulfillmentService.fulfillmentType)
        dialogFrag.arguments = bundle
        // The cast assumes the root view's context is a FragmentActivity, and any other context
        // throws ClassCastException. "carousel" is the fragment tag used for this transaction.
        dialogFrag.show((rootView.context as FragmentActivity).supportFragmentManager, "carousel")
    }
}
