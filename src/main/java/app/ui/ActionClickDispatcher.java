/*
 * Routes a view click to one of more than twenty screen-specific actions picked by an integer
 * kind, so one listener class serves verification, help, delivery, lock, onboarding, settings and
 * chat screens. Each instance pairs a target object with a kind. onClick casts the target to the
 * type that kind expects, so a wrong pairing fails with ClassCastException on the first click
 * rather than at construction. Most branches record the click with Heap and then start an
 * activity, dismiss a dialog, run a stored callback or go back; the rest call a click method on
 * the target itself.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.heapanalytics.android.internal.HeapInternal;
import com.miroro.inhome.R;
import com.miroro.inhome.analytics.NamespaceContext;
import com.miroro.inhome.authentication.authorization.EnterVerificationCodeFragment;
import com.miroro.inhome.core.models.common.ChatbotExtensionsKt;
import com.miroro.inhome.core.models.views.HelpDialog;
import com.miroro.inhome.data.models.FulfillmentType;
import com.miroro.inhome.delivery.DoorstepDialogFragment;
import com.miroro.inhome.lock.LockFragment;
import com.miroro.inhome.lock.instructions.GenericInstructionsCarouselFragment;
import com.miroro.inhome.lock.instructions.InstructionsType;
import com.miroro.inhome.lock.multiple_address.ConfirmAddressFragment;
import com.miroro.inhome.lock.view.VelveRexFragment;
import com.miroro.inhome.lock.view.RescheduleInstallationFragment;
import com.miroro.inhome.onboarding.TroubleConnectingFragment;
import com.miroro.inhome.onboarding.fennonix.FennoNixScannerFragment;
import com.miroro.inhome.onboarding.homeaccess.HomeAccessActivity;
import com.miroro.inhome.schedule.InstallationAppointmentActivity;
import com.miroro.inhome.settings.bridge.WifiSettingsCompleteFragment;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

import app.navigation.DeepLinksKt;
import app.fulfillment.FulfillmentInstructionsSheet;
import app.fulfillment.FulfillmentsSheet;
import app.home.access.ActionCallbacks;
import app.lock.adapter.HomebaseActivationDelegate;

import us.zoom.contactscenter.fragment.CCImageContentFragment;
import us.zoom.contactscenter.im.banner.BannerItemShowFragment;
import us.zoom.contactscenter.im.view.ComposeView;
import us.zoom.contactscenter.im.view.MMConnectAlertView;
import us.zoom.contactscenter.photopicker.PhotoListFragment;
import us.zoom.contactscenter.photopicker.PhotoPagerAdapter;
import webview.LiveStreamHelperImpl;
import us.zoom.contactscenter.video.captions.LanguageSelectedFragment;

/**
 * Click listener shared by several screens; {@link #kind} selects the handler and {@link #target} is the object it acts on.
 */
public final class ActionClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 to 21 each have their own case, and any other value,
     * including negatives, falls to the default branch. Because it is final, an instance always
     * runs the same branch.
     */
    public final int kind;

    /**
     * Object the selected branch casts and acts on, such as a fragment, dialog, delegate or
     * callback. Its runtime type must match what that kind's case casts to, and nothing checks
     * this before a click.
     */
    public final Object target;

    /**
     * Arguments come as target then kind; for example (helpDialog, 1) makes the button dismiss
     * that dialog and run its action.
     */
    public ActionClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Branches that record with Heap do so first, before any tracking, dismissal or
        // navigation. Kinds 8 and 15 and up hand the click to the target type's own click code
        // and record nothing here.
        switch (kind) {

            // Opens the help chat over the host activity; if the verification code fragment is
            // detached, getActivity returns null and the click is only recorded.
            case 0: {
                Fragment fragment = (EnterVerificationCodeFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    ChatbotExtensionsKt.showHelp(activity);
                }
                break;
            }
            // dismiss is requested before the dialog's stored action runs, so the action is
            // invoked after the close has been asked for.
            case 1: {
                HelpDialog dialog = (HelpDialog) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                dialog.dismiss();
                dialog.action.invoke();
                break;
            }
            // The tracked namespace is the string value of the update-delivery-method context, and
            // the dialog closes only after the event has been handed to the tracker.
            case 2: {
                DoorstepDialogFragment doorstepDialog = (DoorstepDialogFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                AnalyticsTracker tracker = doorstepDialog.analyticsTracker;
                tracker.track(new AnalyticsEvent.ActionEvent.NamespaceClick(NamespaceContext.UPDATE_DELIVERY_METHOD.getValue()));
                doorstepDialog.dismiss();
                break;
            }
            // Tracks the orders click, then checks resolveActivity before starting the view
            // intent, because startActivity throws ActivityNotFoundException when no installed app
            // can handle it.
            case 3: {
                FulfillmentInstructionsSheet sheet = (FulfillmentInstructionsSheet) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                sheet.getAnalyticsTracker().track(AnalyticsEvent.ActionEvent.ViewOrdersClick.INSTANCE);
                Intent viewIntent = new Intent("android.intent.action.VIEW",
                        Uri.parse("https://www.storeline.example/orders/"));
                if (viewIntent.resolveActivity(sheet.requireContext().getPackageManager()) != null) {
                    sheet.startActivity(viewIntent);
                } else {
                    // No app can open the link, so show it in a sheet instead.
                    FulfillmentType.Return returnType = FulfillmentType.Return.INSTANCE;
                    // The fallback sheet gets the return fulfillment type under "type" and the
                    // same page address under "url". It is shown on the activity's fragment
                    // manager rather than this sheet's child manager, so dismissing this sheet on
                    // the next step does not take it down.
                    FulfillmentsSheet linkSheet = new FulfillmentsSheet();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("type", returnType);
                    bundle.putString("url", "https://www.storeline.example/orders/");
                    linkSheet.setArguments(bundle);
                    linkSheet.show(sheet.requireActivity().getSupportFragmentManager(), "open_link_model");
                }
                // Reached on both paths, so the instructions sheet closes whether the page opened
                // in another app or in the fallback sheet.
                sheet.dismiss();
                break;
            }
            // requireContext throws IllegalStateException when the lock fragment is detached,
            // unlike the null checks in kinds 0, 11, 12 and 14.
            case 4: {
                Fragment fragment = (LockFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                Context context = fragment.requireContext();
                fragment.startActivity(DeepLinksKt.createIntent("inhome.miroro.com/settings", context));
                break;
            }
            // The instruction type and its action are both optional; if either is null nothing
            // extra runs, but the carousel is still dismissed afterwards.
            case 5: {
                GenericInstructionsCarouselFragment fragment = (GenericInstructionsCarouselFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                InstructionsType type = fragment.getInstructionType();
                if (type != null) {
                    kotlin.jvm.functions.Function0<kotlin.Unit> action = type.getOnAction();
                    if (action != null) {
                        action.invoke();
                    }
                }
                fragment.dismiss();
                break;
            }
            // The delegate's source must implement ActionCallbacks or the cast throws. Kind 6
            // calls its first action and kind 7 its second, so two buttons can share one delegate
            // and differ only by kind.
            case 6: {
                HomebaseActivationDelegate delegate = (HomebaseActivationDelegate) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                ((ActionCallbacks) delegate.getSource()).onFirstAction();
                break;
            }
            // Same cast as kind 6, calling the second action instead.
            case 7: {
                HomebaseActivationDelegate delegate = (HomebaseActivationDelegate) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                ((ActionCallbacks) delegate.getSource()).onSecondAction();
                break;
            }
            case 8:
                ConfirmAddressFragment.Companion.onNavigationClick((ConfirmAddressFragment) target, v);
                break;
            // Records the click and dismisses the fragment; no callback runs.
            case 9: {
                VelveRexFragment fragment = (VelveRexFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                fragment.dismiss();
                break;
            }
            // The stored modificationRequested callback runs before dismiss, the opposite order to
            // kind 1.
            case 10: {
                RescheduleInstallationFragment fragment = (RescheduleInstallationFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                fragment.modificationRequested.invoke();
                fragment.dismiss();
                break;
            }
            // The scheduling intent is built from the host activity, the schedule_installation
            // string and the shared live stream helper, and only when an activity is attached.
            case 11: {
                Fragment fragment = (TroubleConnectingFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                Intent intent = null;
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    String string = fragment.getString(R.string.schedule_installation);
                    intent = InstallationAppointmentActivity.Companion.createIntent(activity, string, LiveStreamHelperImpl.Companion.getLiveStreamHelperImpl());
                }
                fragment.startActivity(intent);
                break;
            }
            // Works as a back button through the host activity's back handling; a detached
            // fragment makes the click a recorded no-op.
            case 12: {
                Fragment fragment = (FennoNixScannerFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            // The target is the activity itself, so help opens without the null check kind 0 needs
            // for a fragment's host.
            case 13: {
                HomeAccessActivity activity = (HomeAccessActivity) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                ChatbotExtensionsKt.showHelp(activity);
                break;
            }
            // Same back behaviour as kind 12, for the Wi-Fi settings complete screen.
            case 14: {
                Fragment fragment = (WifiSettingsCompleteFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 15:
                CCImageContentFragment.onCloseClick((CCImageContentFragment) target, v);
                break;
            case 16:
                BannerItemShowFragment.onCancelClick((BannerItemShowFragment) target, v);
                break;
            case 17:
                ((ComposeView) target).onSendClick();
                break;
            case 18:
                MMConnectAlertView.onCloseClick((MMConnectAlertView) target, v);
                break;
            case 19:
                ((PhotoPagerAdapter) target).onClick(v);
                break;
            case 20:
                PhotoListFragment.onSendClick((PhotoListFragment) target, v);
                break;
            case 21:
                ((LanguageSelectedFragment) target).dispatchDoneClick(v);
                break;
            // The target must be a Function0 for any kind not matched above (NewMessageTipView's tip click: the bound onClick).
            default:
                ((kotlin.jvm.functions.Function0<?>) target).invoke();
                break;
        }
    }

}
