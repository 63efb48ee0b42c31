/*
 * Sends one click to one of many screens by an integer id, so a single listener class serves
 * fragments, dialogs, sheets and views. The target is kept untyped and is cast only inside
 * onClick, so a wrong pairing of target and id fails when the user clicks, not when the listener
 * is built. Most branches first record the click with the capture call and then run the screen's
 * action, such as a dismiss, back press, navigation, analytics event or keypad code toggle. The
 * reveal branch keeps its show or hide state in the clicked view's tag between clicks.
 */
package app.inhome

import android.view.View
import analytics.AnalyticsEvent.ScreenEvent.CloseScreenEvent
import analytics.AnalyticsEvent.ScreenEvent.LearnAboutScreenEvent
import app.fulfillment.FulfillmentInstructionsSheet
import app.home.access.ActionCallbacks
import app.home.access.KeypadCallbacks
import app.instructions.ThingsToDoBottomSheet
import app.lock.adapter.HomebaseStatusDelegate
import app.navigation.createIntent
import com.heapanalytics.android.internal.HeapInternal
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.authentication.NonMemberFragment
import com.miroro.inhome.authentication.authorization.VerifyPhoneFragment
import com.miroro.inhome.core.models.common.showHelp
import com.miroro.inhome.core.models.views.ErrorDialog
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.delivery.DeliveryCompletedDialog
import com.miroro.inhome.delivery.details.DeliverySwitchDialogFragment
import com.miroro.inhome.lock.contracts.views.DoorKeypadView
import com.miroro.inhome.lock.contracts.views.GenieLockView
import com.miroro.inhome.lock.multiple_address.ConfirmAddressFragment
import com.miroro.inhome.onboarding.OnBoardingActivity
import com.miroro.inhome.onboarding.OnBoardingInstallationLevel
import com.miroro.inhome.onboarding.QrCodeBottomSheetFragment
import com.miroro.inhome.onboarding.deliveryQuestion.DeviceSetupFragment
import com.miroro.inhome.onboarding.fennonix.FennoNixScannerFragment
import com.miroro.inhome.onboarding.partners.PartnerAuthenticationFragment
import com.miroro.inhome.settings.GenericSettingsFragment
import us.zoom.contactscenter.fragment.CCChatFragment
import us.zoom.contactscenter.fragment.CCVideoFragment
import us.zoom.contactscenter.fragment.CCWaitingRoomFragment
import us.zoom.contactscenter.im.banner.QuickReplyBaseContextMenuDialog
import us.zoom.contactscenter.im.view.ComposeView
import us.zoom.contactscenter.im.view.FilePreSendView
import us.zoom.contactscenter.photopicker.PhotoPagerFragment
import us.zoom.contactscenter.video.captions.FullTranscriptMessageFragment

/**
 * Click listener that runs the click handling of [target], chosen by [actionId].
 */
 class ViewClickHandler(val target: Any, val actionId: Int) : View.OnClickListener {


    /**
     * Each branch casts target to the type expected for its actionId, and a mismatched pair throws
     * ClassCastException. Any actionId that is negative or above 25 falls to the last branch.
     * Branches 9, 15 and 19 onward run the target's own handler and do not record the click here.
     */
    override fun onClick(view: View) {
        when(actionId) {
            0 -> {
                val nonMemberFragment: NonMemberFragment = target as NonMemberFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                (nonMemberFragment.viewModel as AnalyticsViewModel).analyticsTracker.track(LearnAboutScreenEvent)
                // When the fragment is detached, activity is null, so the event is still tracked
                // but no website opens.
                nonMemberFragment.activity?.let {
                    nonMemberFragment.openHomeWebsite(it)
                }
            }
            1 -> {
                val fragment: VerifyPhoneFragment = target as VerifyPhoneFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                // The back press goes to the host activity and is skipped when the fragment is
                // detached.
                fragment.activity?.onBackPressed()
            }
            2 -> {
                val dialog = target as ErrorDialog
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                dialog.dismiss()
            }
            3 -> {
                val dismissHandle = target as MessageDialog.DismissHandle
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                dismissHandle.dismiss()
            }
            4 -> {
                val fragment: DeliveryCompletedDialog = target as DeliveryCompletedDialog
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                // The close event is tagged with the delivery completed namespace and is tracked
                // before the dialog is dismissed.
                fragment.analyticsTracker.track(CloseScreenEvent(NamespaceContext.DELIVERY_COMPLETED.instance))
                fragment.dismiss()
            }
            5 -> {
                val sheet = target as ThingsToDoBottomSheet
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                sheet.dismiss()
            }
            6 -> {
                val dialog = target as DeliverySwitchDialogFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                dialog.dismiss()
            }
            7 -> {
                val sheet = target as FulfillmentInstructionsSheet
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                sheet.dismiss()
            }
            8 -> {
                val doorKeypadView: DoorKeypadView = target as DoorKeypadView
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                // The tag holds the state between clicks. A tag of "hide" gives ("show", eye
                // icon), and any other tag, including null on the first click, gives ("hide",
                // eye-slash icon). Successive clicks move the tag from null to "hide", then
                // "show", then "hide" again.
                val ofNullable: Pair<String, Int> = if (view.tag == "hide") Pair("show", R.drawable.ic_eye) else Pair("hide", R.drawable.ic_eyeslash)
                view.tag = ofNullable.first
                doorKeypadView.revealCodeButton.setImageResource(ofNullable.second)
                doorKeypadView.displayKeypadCode(true)
            }
            9 -> (target as GenieLockView).onOpenPartnerClick(view)
            10 -> {
                val delegate = target as HomebaseStatusDelegate
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                (delegate.source as ActionCallbacks).onSecondAction()
            }
            11 -> {
                val delegate = target as HomebaseStatusDelegate
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                (delegate.source as KeypadCallbacks).onSubmit()
            }
            12 -> {
                val confirmAddressFragment: ConfirmAddressFragment = target as ConfirmAddressFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                // requireContext throws IllegalStateException when the fragment is not attached.
                val context = confirmAddressFragment.requireContext()
                confirmAddressFragment.startActivity("app.store.example/settings".createIntent(context = context))
            }
            13 -> {
                val fragment = target as OnBoardingInstallationLevel
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                // Help is shown only while the fragment has an activity.
                fragment.activity?.showHelp()
            }
            14 -> {
                target as QrCodeBottomSheetFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                // the fragment's analyticsTracker is never set, so this click always fails
                throw UninitializedPropertyAccessException("lateinit property analyticsTracker has not been initialized")
            }
            15 -> (target as DeviceSetupFragment).onNextButtonClick()
            16 -> {
                val fragment = target as FennoNixScannerFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                (fragment.activity as OnBoardingActivity).loadNextQuestion()
            }
            17 -> {
                val fragment = target as PartnerAuthenticationFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                fragment.activity?.onBackPressed()
            }
            18 -> {
                val fragment = target as GenericSettingsFragment
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view)
                fragment.activity?.onBackPressed()
            }
            // Cases 19 to 25 and the default branch run the contact centre's own click bodies; 19 and
            // 22 to 24 are private listeners there, run through the button that holds each.
            19 -> (target as CCChatFragment).requireView().findViewById<View>(R.id.btn_more).performClick()
            20 -> (target as CCVideoFragment).onClick(view)
            // endVideo runs before closePage.
            21 -> (target as CCWaitingRoomFragment).run { endVideo(); closePage() }
            22 -> (target as QuickReplyBaseContextMenuDialog).requireView().findViewById<View>(R.id.btnCancel).performClick()
            // ComposeView and FilePreSendView are views themselves, so they search their own
            // children and do not call requireView.
            23 -> (target as ComposeView).findViewById<View>(R.id.btnSend).performClick()
            24 -> (target as FilePreSendView).findViewById<View>(R.id.panelView).performClick()
            // requireActivity throws IllegalStateException if the fragment is detached.
            25 -> (target as PhotoPagerFragment).requireActivity().onBackPressed()
            else -> (target as FullTranscriptMessageFragment).closeFragment()
        }
    }
}
