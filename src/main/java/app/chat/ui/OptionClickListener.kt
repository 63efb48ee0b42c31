/*
 * One View.OnClickListener shared by many screens: actionType picks a branch, and target is cast
 * to the type that branch expects. Most branches record the click with an analytics capture call
 * and then act, for example by running an operation item's action, closing a fragment or stepping
 * back in onboarding. Others pass target and view to a static handler on the target's class. A
 * target that does not match its actionType fails with ClassCastException when clicked, not when
 * the listener is built.
 */
package app.chat.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.delivery.cards.InstallationRequestCardListItem as InstallationRequestCardItem
import app.fulfillment.FulfillmentInstructionsSheet
import app.fulfillment.FulfillmentsSheet as OpenLinkDialog
import app.home.access.HomeAccessView
import analytics.AnalyticsEvent
import com.appboy.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.appboy.ui.inappmessage.views.AppboyInAppMessageFullView
import com.heapanalytics.android.internal.HeapInternal
import com.miroro.inhome.core.models.common.navigateBack as exitScreen
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.delivery.details.DeliveryDetailsActivity
import com.miroro.inhome.lock.multiple_address.ConfirmAddressFragment
import com.miroro.inhome.lock.view.RescheduleInstallationFragment
import com.miroro.inhome.onboarding.OnBoardingActivity
import com.miroro.inhome.onboarding.QrCodeFragment
import com.miroro.inhome.onboarding.TroubleConnectingFragment
import com.miroro.inhome.onboarding.fennonix.FennoNixScannerFragment
import di.providers.ScreenState
import us.zoom.contactscenter.data.OperationItem
import us.zoom.contactscenter.fragment.CCImageContentFragment
import us.zoom.contactscenter.fragment.CCInviteMeetingDialog
import us.zoom.contactscenter.fragment.CCVideoFragment
import us.zoom.contactscenter.im.banner.QuickReplyBaseContextMenuDialog
import us.zoom.contactscenter.im.view.FilePreSendView
import us.zoom.contactscenter.photopicker.PhotoListFragment
import us.zoom.contactscenter.video.captions.LanguageSelectedFragment

class OptionClickListener(
    val target: Any,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Cases 0 through 18 are explicit, and any other value, including negatives, falls to the
        // last branch.
        when (actionType) {
            0 -> {
                // Type 0 is the one OperationAdapter attaches to each row.
                val item = target as OperationItem
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                item.action.invoke()
            }
            1 -> DefaultInAppMessageViewWrapper.a(
                target as DefaultInAppMessageViewWrapper,
                view
            )
            2 -> AppboyInAppMessageFullView.b(target as AppboyInAppMessageFullView, view)
            3 -> (target as DeliveryDetailsActivity).onBackPressed()
            4 -> {
                val fragment = target as FulfillmentInstructionsSheet
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                fragment.analyticsTracker.track(AnalyticsEvent.ScreenEvent.StartDeliveryScreenEvent)
                val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/grocery/"))
                // resolveActivity returns null when no installed activity can handle the VIEW
                // intent, which selects the dialog path.
                if (deepLinkIntent.resolveActivity(fragment.requireContext().packageManager) != null) {
                    fragment.startActivity(deepLinkIntent)
                } else {
                    // No app can open the link, so show it in a dialog instead
                    val dialog = OpenLinkDialog()
                    val bundle = Bundle()
                    // The dialog receives the Delivery fulfillment type and the same URL as
                    // arguments.
                    bundle.putParcelable("type", FulfillmentType.Delivery)
                    bundle.putString("url", "https://store.example/grocery/")
                    dialog.arguments = bundle
                    // The dialog goes on the activity's fragment manager, so dismissing this sheet
                    // afterward does not remove it.
                    dialog.show(fragment.requireActivity().supportFragmentManager, "open_link_model")
                }
                // The sheet is dismissed on both paths, whether the link opened in another app or
                // in the dialog.
                fragment.dismiss()
            }
            5 -> {
                val item = target as InstallationRequestCardItem
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                // If the item has no callback, the click is recorded but nothing else happens.
                item.callback?.onNavigateBack()
            }
            6 -> {
                val link = target as ScreenState.LinkViewModel
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                link.clickListener.invoke()
            }
            7 -> {
                // Here target must itself be a Context, and the intent is started directly with no
                // options bundle.
                val context = target as Context
                val startSchedulingUrl = HomeAccessView.UNSET
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                val deepLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://store.example/grocery/"))
                androidx.core.content.ContextCompat.startActivity(context, deepLinkIntent, null)
            }
            8 -> ConfirmAddressFragment.onNavigationClick(target as ConfirmAddressFragment, view)
            9 -> {
                val fragment = target as RescheduleInstallationFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                fragment.dismiss()
            }
            10 -> {
                val fragment = target as QrCodeFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                // A detached fragment has no activity, and the safe call then makes the click a
                // no-op.
                fragment.activity?.onBackPressed()
            }
            11 -> {
                val fragment = target as TroubleConnectingFragment
                val startSchedulingUrl = TroubleConnectingFragment.DEFAULT_INT
                // The nullable cast skips a null activity, but a non-null activity of another type
                // throws ClassCastException.
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                (fragment.activity as OnBoardingActivity?)?.loadPreviousStep()
            }
            12 -> {
                val fragment = target as FennoNixScannerFragment
                val startSchedulingUrl = FennoNixScannerFragment.INITIAL_VALUE
                // Here the cast is non-null, so it throws if the fragment is detached or hosted by
                // another activity type; exitScreen is then called on the activity.
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                (fragment.activity as OnBoardingActivity).exitScreen()
            }
            // Unlike its neighbours, this case calls init on the fragment and does not use the
            // clicked view.
            13 -> (target as CCImageContentFragment).init()
            14 -> CCInviteMeetingDialog.onOkClick(target as CCInviteMeetingDialog, view)
            15 -> CCVideoFragment.onCaptionNoticeCloseClick(target as CCVideoFragment, view)
            16 -> QuickReplyBaseContextMenuDialog.onCancelClick(
                target as QuickReplyBaseContextMenuDialog,
                view
            )
            17 -> (target as FilePreSendView).onPanelClick(view)
            18 -> PhotoListFragment.onTitleClick(target as PhotoListFragment, view)
            else -> (target as LanguageSelectedFragment).onBackClick(view)
        }
    }
}
