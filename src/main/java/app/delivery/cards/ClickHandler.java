/*
 * One click listener class serves four click behaviours, chosen by type, while view and value hold
 * the two objects each behaviour needs. Type 0 handles an alert card: it may track an event, then
 * calls a DeliveriesView action picked by the alert's class. Type 1 tracks an about event and
 * opens a demo dialog, type 2 forwards the click to a listener and closes a dialog, and any other
 * type deletes a preview image. The casts in onClick assume each type was built with its matching
 * pair, so a mismatch fails with ClassCastException on the first click.
 */
package app.delivery.cards;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsEvent;

import app.alerts.AlertMessage;
import app.alerts.DeliveryCellViewModel;
import app.deliveries.DeliveriesView;

import com.heapanalytics.android.internal.HeapInternal;
import com.miroro.inhome.analytics.NamespaceContext;
import com.miroro.inhome.core.models.common.BaseActivity;
import com.miroro.inhome.onboarding.demo.AppDemoCarouselFragment;

import accessoptions.ListItemSpec;

import kotlin.jvm.internal.Intrinsics;

import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog;
import us.zoom.contactscenter.data.PreviewImageItem;
import us.zoom.contactscenter.photopicker.PreviewImageListener;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 and 1 are the card handlers, 2 is the dialog button, and
     * anything else is the image delete.
     */
    public final int type;
    /**
     * For type 0, view is the AlertCardViewModel and value the UpdateCreditCardDelegate; for 1, an
     * AboutViewModel and the item View; for 2, a listener that may be null and the dialog;
     * otherwise, the PreviewImageListener and the PreviewImageItem to remove.
     */
    public final Object view;
    public final Object value;

    public ClickHandler(Object view, Object value, int type) {
        this.type = type;
        this.view = view;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DeliveryCellViewModel.AlertCardViewModel alertCardViewModel = (DeliveryCellViewModel.AlertCardViewModel) this.view;
                UpdateCreditCardDelegate updateCreditCardDelegate = (UpdateCreditCardDelegate) this.value;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                // These null checks run after the casts and the capture hook, so a null member
                // still reaches the capture call before NullPointerException is thrown.
                Intrinsics.checkNotNullParameter(alertCardViewModel, "$viewModel");
                Intrinsics.checkNotNullParameter(updateCreditCardDelegate, "this$0");
                // The alert is tested class by class; an alert matching none of the five classes
                // falls through, and the click does nothing beyond the capture.
                AlertMessage alertMessage = alertCardViewModel.getContext();
                if (alertMessage instanceof AlertMessage.UpdateCreditCardAlert) {
                    // Only the credit card and age verification kinds send a tracking event; the
                    // level and authorization kinds only call an action.
                    alertCardViewModel.getAnalyticsTracker().track(AnalyticsEvent.ScreenEvent.PaymentAlertViewScreenEvent.INSTANCE);
                    DeliveriesView deliveriesView = updateCreditCardDelegate.getActions();
                    // getActions() may return null; the event above is still sent, but no action
                    // runs.
                    if (deliveriesView != null) {
                        deliveriesView.onProfileUpdated(alertCardViewModel.getProfile());
                    }
                } else if (alertMessage instanceof AlertMessage.AgeVerificationAlert) {
                    alertCardViewModel.getAnalyticsTracker().track(new AnalyticsEvent.ScreenEvent.DeliveryWarningScreenEvent("age_verification", NamespaceContext.CURRENT_DELIVERIES.getInstance()));
                    DeliveriesView deliveriesView2 = updateCreditCardDelegate.getActions();
                    if (deliveriesView2 != null) {
                        deliveriesView2.onAddDevice();
                    }
                } else if (alertMessage instanceof AlertMessage.LevelNeedsActivationAlert) {
                    DeliveriesView deliveriesView3 = updateCreditCardDelegate.getActions();
                    if (deliveriesView3 != null) {
                        deliveriesView3.onHideLoading();
                    }
                } else if (alertMessage instanceof AlertMessage.LevelUpgradeRequiredAlert) {
                    DeliveriesView deliveriesView4 = updateCreditCardDelegate.getActions();
                    if (deliveriesView4 != null) {
                        deliveriesView4.onRetry();
                    }
                } else if (alertMessage instanceof AlertMessage.AuthorizeHomebaseAlert) {
                    DeliveriesView deliveriesView5 = updateCreditCardDelegate.getActions();
                    if (deliveriesView5 != null) {
                        deliveriesView5.onOpenHelp();
                    }
                }
                return;
            case 1:
                ListItemSpec.AboutViewModel viewModel = (ListItemSpec.AboutViewModel) this.view;
                final View itemView = (View) this.value;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                Intrinsics.checkNotNullParameter(viewModel, "$viewModel");
                Intrinsics.checkNotNullParameter(itemView, "$this_bind");
                viewModel.getAnalyticsTracker().track(new AnalyticsEvent.ScreenEvent.AboutInHomeDeliveryScreenEvent(NamespaceContext.DEVICE_LIST.getInstance()));
                // The item view's context must be a BaseActivity. A null context leaves
                // supportFragmentManager null so no dialog is shown, while a context of another
                // type throws ClassCastException.
                BaseActivity baseActivity = (BaseActivity) itemView.getContext();
                FragmentManager supportFragmentManager = baseActivity != null ? baseActivity.getSupportFragmentManager() : null;
                if (supportFragmentManager != null) {
                    // A new carousel fragment is created on every click and shown under the fixed
                    // tag demo_dialog_device_list.
                    new AppDemoCarouselFragment().show(supportFragmentManager, "demo_dialog_device_list");
                }
                return;
            case 2:
                // Cases 2 and default pass the click straight on and skip the tracking hook used
                // in cases 0 and 1.
                // The dialog's button click (R8's static): the given listener, if any, then dismiss.
                View.OnClickListener listener = (View.OnClickListener) this.view;
                if (listener != null) {
                    listener.onClick(view);
                }
                ((ZMCustomAlertDialog) this.value).dismiss();
                // Dismiss runs whether or not a listener was given, and after it, so the listener
                // still sees the dialog open.
                return;
            default:
                // Every type above 2, and any negative type, ends here.
                // The photo strip's second click (R8's static b, after the image's a): delete.
                ((PreviewImageListener) this.view).onItemDelete((PreviewImageItem) this.value);
                return;
        }
    }
}
