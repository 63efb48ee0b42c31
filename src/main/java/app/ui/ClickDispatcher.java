/*
 * Dispatches clicks the same way as ActionClickDispatcher but with its own numbering, so kind 0
 * here is a back press on the verification code screen rather than opening help. Each instance
 * pairs a target with a kind, and onClick casts the target to the type that kind expects, failing
 * with ClassCastException only when clicked. Kinds 0 to 10 record the click with Heap before
 * acting. Kinds 11 to 13 and the default pass the target and view to a static click method on the
 * target's type without recording here.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.heapanalytics.android.internal.HeapInternal;
import com.miroro.inhome.R;
import com.miroro.inhome.authentication.authorization.EnterVerificationCodeFragment;
import com.miroro.inhome.authentication.authorization.VerifyPhoneFragment;
import com.miroro.inhome.core.models.views.MessageDialog;
import com.miroro.inhome.delivery.details.DeliverySwitchDialogFragment;
import com.miroro.inhome.delivery.instructions.CustomerInstructionsType;
import com.miroro.inhome.delivery.instructions.CustomerSupportInstruction;
import com.miroro.inhome.lock.grocery_box.ImplFennoNixView;
import com.miroro.inhome.lock.multiple_address.SwitchHomeDialogFragment;
import com.miroro.inhome.media.VideoPlayerActivity;
import com.miroro.inhome.onboarding.OnBoardingActivity;
import com.miroro.inhome.onboarding.TroubleInstallationFragment;
import com.miroro.inhome.settings.bridge.WifiSettingsHomeFragment;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import app.fulfillment.FulfillmentsSheet;
import bindings.FulfillmentsBottomsheetDialogBinding;
import app.util.ClipboardCache;
import onboarding.cells.AddNewLocationCellDelegate;

import us.zoom.contactscenter.fragment.CCInviteChatDialog;
import us.zoom.contactscenter.fragment.CCWaitingRoomFragment;
import us.zoom.contactscenter.photopicker.PhotoListFragment;
import us.zoom.contactscenter.photopicker.PhotoPagerFragment;

/**
 * Click listener shared by several screens; {@link #kind} selects the handler and {@link #target} is the object it acts on.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Selects the branch: 0 to 13 have their own case, and every other value takes the default
     * branch.
     */
    public final int kind;

    /**
     * Object the branch casts to its own type; it must match the kind or the click throws
     * ClassCastException.
     */
    public final Object target;

    /**
     * Target comes first, then kind; for example (videoPlayerActivity, 7) makes the button finish
     * the player.
     */
    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {

            // Back navigation through the host activity; a detached fragment makes the click a
            // recorded no-op.
            case 0: {
                Fragment fragment = (EnterVerificationCodeFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            // Builds and shows a message dialog whose dismiss listener wraps this fragment, so
            // what follows the user's choice is decided there. The dialog shows only when the
            // fragment has an activity and that activity returns a fragment manager.
            case 1: {
                VerifyPhoneFragment fragment = (VerifyPhoneFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                MessageDialog.Builder builder = new MessageDialog.Builder("We're sending you to your\nStoreline account to update\nyour number.",
                        "Not now", "If you don't receive it, contact us for help.");
                builder.setActionLabel("Open account");
                MessageDialog dialog = builder.build();
                dialog.setDismissListener(new OpenAccountPageListener(fragment));
                FragmentActivity activity = fragment.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        dialog.show(supportFragmentManager, "edit_phone");
                    }
                }
                break;
            }
            // Kinds 2 and 6 only close their dialog after recording the click.
            case 2: {
                DeliverySwitchDialogFragment dialogFragment = (DeliverySwitchDialogFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                dialogFragment.dismiss();
                break;
            }
            // The action needs a Context, so it runs with requireContext() before dismiss is
            // called; a null type or action skips straight to dismissal.
            case 3: {
                CustomerSupportInstruction instruction = (CustomerSupportInstruction) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                CustomerInstructionsType value = instruction.getInstructionsType();
                if (value != null) {
                    kotlin.jvm.functions.Function1<Context, kotlin.Unit> action = value.getOnClickAction();
                    if (action != null) {
                        Context context = instruction.requireContext();
                        action.invoke(context);
                    }
                }
                instruction.dismiss();
                break;
            }
            case 4: {
                FulfillmentsSheet sheet = (FulfillmentsSheet) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                FulfillmentsBottomsheetDialogBinding binding = sheet.binding;
                // binding.fulfillmentsCopy is set to the copy label first, then the toggle's button is
                // set to the copied label. If both refer to the same view, the later label wins.
                HeapInternal.suppress_android_widget_TextView_setText(binding.fulfillmentsCopy,
                        sheet.getResources().getString(R.string.copy));
                ClipboardCache copyTextToggle = sheet.clipboardHelper;
                // Read at click time, so the copied value is whatever targetLink shows at this
                // moment.
                String text = sheet.binding.targetLink.getText().toString();
                Button button = (Button) copyTextToggle.second;
                HeapInternal.suppress_android_widget_TextView_setText(button,
                        button.getContext().getResources().getString(R.string.copied));
                // The fade runs to zero alpha over 150 ms, and the end action built from the
                // toggle and the value 11 runs when it finishes. start only schedules the fade, so
                // the clipboard copy below happens right away, before the fade ends.
                ViewPropertyAnimatorCompat animator = ViewCompat.animate((Button) copyTextToggle.second);
                animator.alpha(0.0F);
                animator.setDuration(150L);
                animator.withEndAction(new androidx.activity.e_2(copyTextToggle, 11));
                animator.start();
                copyTextToggle.copyToClipboard(text);
                break;
            }
            // Only asks the view for location permission; the click is recorded first.
            case 5: {
                ImplFennoNixView fennoNixView = (ImplFennoNixView) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                fennoNixView.requestLocationPermission();
                break;
            }
            case 6: {
                SwitchHomeDialogFragment dialogFragment = (SwitchHomeDialogFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                dialogFragment.dismiss();
                break;
            }
            // Finishes the video player activity itself, returning to the previous screen in the
            // back stack.
            case 7: {
                Activity activity = (VideoPlayerActivity) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                activity.finish();
                break;
            }
            // The host is cast to OnBoardingActivity, so this fragment works only inside that
            // activity. Another host throws ClassCastException, while no host skips the call
            // because casting null succeeds.
            case 8: {
                Fragment fragment = (TroubleInstallationFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                OnBoardingActivity activity = (OnBoardingActivity) fragment.getActivity();
                if (activity != null) {
                    activity.scheduleInstallation();
                }
                break;
            }
            // Runs the delegate's add callback; nothing is dismissed and no view changes here.
            case 9: {
                AddNewLocationCellDelegate delegate = (AddNewLocationCellDelegate) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                delegate.onAddClick.invoke();
                break;
            }
            // Same back pattern as kind 0, for the Wi-Fi settings home screen.
            case 10: {
                Fragment fragment = (WifiSettingsHomeFragment) target;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(v);
                ComponentActivity activity = fragment.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 11:
                CCInviteChatDialog.onAcceptClick((CCInviteChatDialog) target, v);
                break;
            case 12:
                CCWaitingRoomFragment.onChatClick((CCWaitingRoomFragment) target, v);
                break;
            case 13:
                PhotoPagerFragment.onSendClick((PhotoPagerFragment) target, v);
                break;
            // The target must be castable to PhotoListFragment (the picker's list) for any kind not matched above.
            default:
                PhotoListFragment.onBackClick((PhotoListFragment) target, v);
                break;
        }
    }

}
