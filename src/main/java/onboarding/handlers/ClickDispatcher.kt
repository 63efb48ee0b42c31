/*
 * Routes a View click to one of many screen-specific actions, chosen by an integer code given at
 * construction together with the object that owns the action. onClick switches on the code, casts
 * target to the type that code expects and calls into it, so a mismatched pair fails with a
 * ClassCastException only at click time. Most branches first pass the view to Heap's click
 * capture, then track analytics, dismiss a dialog, navigate or invoke a stored callback. Codes
 * outside 0 to 25 fall through to the photo pager's media playback, with target treated as a
 * String.
 */
package onboarding.handlers

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View

import analytics.AnalyticsEvent

import app.binding2.SwitchBinding
import app.delivery.cards.UpComingInstallationCardListItem as UpcomingInstallationCardItem
import app.delivery.cards.UpdateTodoCardDelegate
import app.fulfillment.FulfillmentInstructionsSheet
import app.fulfillment.FulfillmentsSheet as OpenLinkSheet
import app.inhome.cells.CellViewModel

import bribenex.AuthenticationCarouselDelegate

import com.heapanalytics.android.internal.HeapInternal
import com.miroro.inhome.alcohol_delivery.CameraViewActivity
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.authentication.authorization.VerifyPhoneFragment
import com.miroro.inhome.core.models.common.AppUpdatesMessageFragment
import com.miroro.inhome.data.models.FulfillmentType
import com.miroro.inhome.delivery.DoorstepDialogFragment
import com.miroro.inhome.lock.LockFirmwareUpdateDialog
import com.miroro.inhome.lock.contracts.views.MyQLockView
import com.miroro.inhome.lock.instructions.GenericInstructionsCarouselFragment
import com.miroro.inhome.lock.view.VelveRexFragment
import com.miroro.inhome.lock.view.RescheduleInstallationFragment
import com.miroro.inhome.onboarding.HomebaseAuthFragment
import com.miroro.inhome.onboarding.OnBoardingActivity
import com.miroro.inhome.onboarding.OnBoardingWelcome
import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupFragment
import com.miroro.inhome.onboarding.homeaccess.HomeAccessActivity
import com.miroro.inhome.settings.DeviceInformationFragment
import com.miroro.inhome.settings.bridge.WifiSettingsCompleteFragment

import us.zoom.contactscenter.fragment.CCRecordingPromptDialog
import us.zoom.contactscenter.im.banner.BannerItemShowFragment
import us.zoom.contactscenter.im.view.ComposeView
import us.zoom.contactscenter.photopicker.PhotoGridAdapter
import us.zoom.contactscenter.photopicker.PhotoPagerAdapter

import utils.ContextExtensions

/**
 * target is typed Any because its real type depends on clickType, so the two must match; for
 * example clickType 0 needs a CameraViewActivity.
 */
class ClickDispatcher(val target: Any, val clickType: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(clickType) {
            0 -> {
                val activity = target as CameraViewActivity
                // Reports the click to Heap before any app logic runs; branches 1, 11, 22 to 25
                // and the fallback skip this call.
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                (activity.viewModel as AgeVerificationViewModel).analyticsTracker.track(AnalyticsEvent.ActionEvent.CameraClosed)
                // The event is tracked through the activity's view model, which must be an
                // AgeVerificationViewModel or the cast throws; the activity finishes only after
                // tracking.
                activity.finish()
            }
            // The non-null assertion means a null view throws here instead of reaching
            // onSendCodeClick.
            1 -> (target as VerifyPhoneFragment).onSendCodeClick(v!!)
            2 -> {
                val delegate = target as AuthenticationCarouselDelegate
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                // Tracking happens before the debounce check, so taps that are then ignored are
                // still counted.
                delegate.analyticsTracker.track(AnalyticsEvent.ActionEvent.CarouselAction)
                // Ignore taps that come within a second of the last handled one
                if (SystemClock.elapsedRealtime() - delegate.lastClickTime >= 1000L) {
                    // Example: last handled tap at 5000 ms and a new tap at 5800 ms give 800,
                    // which is skipped; a tap at 6000 ms gives exactly 1000 and passes.
                    delegate.webLinkListener.onClick()
                    // The clock is read again after the listener returns, so the one-second window
                    // starts when handling ends, not when the tap arrived.
                    delegate.lastClickTime = SystemClock.elapsedRealtime()
                }
            }
            3 -> {
                val fragment = target as AppUpdatesMessageFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                fragment.dismiss()
            }
            4 -> {
                val fragment = target as DoorstepDialogFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                fragment.dismiss()
            }
            5 -> {
                val viewModel = target as CellViewModel.ActionViewModel
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                viewModel.callback.invoke()
            }
            6 -> {
                val viewModel = target as CellViewModel.InformationViewModel
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                // Here callback is nullable, so a cell without one ignores the click; the action
                // cell above calls its callback unconditionally.
                viewModel.callback?.invoke()
            }
            7 -> {
                val sheet = target as FulfillmentInstructionsSheet
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                sheet.analyticsTracker.track(AnalyticsEvent.ActionEvent.PharmacyLink)
                // The pharmacy URL is resolved to an Intent only while the sheet has an activity;
                // a detached sheet yields null and takes the fallback path.
                val link = sheet.activity?.let { ContextExtensions.resolveLinkIntent(it, "https://shop.example/pharmacy") }
                val linkIntent = link?.value as Intent?
                if (linkIntent != null) {
                    sheet.activity?.startActivity(linkIntent)
                } else {
                    // No app can open the link, so show it in the in-app sheet instead
                    val openLinkSheet = OpenLinkSheet()
                    val bundle = Bundle()
                    // The fallback sheet receives fulfillment type Rx and the same URL as
                    // arguments under the keys type and url.
                    bundle.putParcelable("type", FulfillmentType.Rx)
                    bundle.putString("url", "https://shop.example/pharmacy")
                    openLinkSheet.arguments = bundle
                    // requireActivity needs the sheet attached to an activity and throws
                    // IllegalStateException otherwise.
                    openLinkSheet.show(sheet.requireActivity().supportFragmentManager, "open_link_model")
                }
                // The instructions sheet is dismissed on both paths, after the link has been
                // handed off.
                sheet.dismiss()
            }
            8 -> {
                val card = target as UpdateTodoCardDelegate
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                // actions is nullable; without it the tap only reaches Heap.
                card.actions?.onAppUpdateClicked()
            }
            9 -> {
                val card = target as UpcomingInstallationCardItem
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                card.callback?.onUpcomingInstallationClick()
            }
            10 -> {
                val dialog = target as LockFirmwareUpdateDialog
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                dialog.dismiss()
            }
            11 -> (target as MyQLockView).onOpenPartnerClick()
            12 -> {
                val fragment = target as GenericInstructionsCarouselFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                fragment.dismiss()
            }
            13 -> {
                val fragment = target as VelveRexFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                fragment.dismiss()
            }
            14 -> {
                val fragment = target as RescheduleInstallationFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                // The modification callback runs before dismiss is called.
                fragment.modificationRequested.invoke()
                fragment.dismiss()
            }
            15 -> {
                val fragment = target as HomebaseAuthFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                // The wizard fetches the hub's sign-in page and opens it with the app's redirect.
                (fragment.activity as? OnBoardingActivity)?.navigateToHomebase()
                // The safe cast skips navigation when the host is not an OnBoardingActivity, but
                // the sign-in event is still tracked.
                fragment.analyticsTracker.track(AnalyticsEvent.ActionEvent.HomebaseSignIn)
            }
            16 -> {
                val fragment = target as OnBoardingWelcome
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                // Unlike the branch above, the host is cast with as, so a detached fragment or a
                // host of another type throws after the event is tracked.
                fragment.analyticsTracker.track(AnalyticsEvent.ClickEvent.ButtonClickEvent(NamespaceContext.ONBOARDING.value, "GetReady"))
                (fragment.activity as OnBoardingActivity).loadNextQuestion()
            }
            17 -> {
                val fragment = target as DeviceSetupFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                // The safe call makes this a no-op when the fragment is detached.
                fragment.activity?.onBackPressed()
            }
            18 -> {
                val homeAccessActivity = target as HomeAccessActivity
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                homeAccessActivity.onBackPressed()
            }
            19 -> {
                val fragment = target as DeviceInformationFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                fragment.dismiss()
            }
            20 -> {
                val fragment = target as WifiSettingsCompleteFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                // Finishes the whole host activity rather than just the fragment.
                fragment.activity?.finish()
            }
            21 -> {
                val binding = target as SwitchBinding
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v)
                val switchView = binding.toggle
                // Flips the toggle's checked state, so true becomes false and false becomes true.
                switchView.isChecked = !switchView.isChecked
            }
            // These two branches call static-style handlers, passing the target and the clicked
            // view explicitly.
            22 -> CCRecordingPromptDialog.onContinueClick(target as CCRecordingPromptDialog, v)
            23 -> BannerItemShowFragment.onNextClick(target as BannerItemShowFragment, v)
            24 -> (target as ComposeView).onEmojiModeClick()
            25 -> (target as PhotoGridAdapter).onCameraClick(v)
            else -> {
                // Any clickType not matched above, such as 26 or -1, lands here and requires
                // target to be a String, which is passed with the view to playMedia.
                PhotoPagerAdapter.playMedia(target as String, v)
            }
        }
    }
}
