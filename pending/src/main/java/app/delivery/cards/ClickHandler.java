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

import ui.adapters.DeviceListItem;

import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog;
import us.zoom.contactscenter.data.PreviewImageItem;
import us.zoom.contactscenter.photopicker.HorizentalImageItemView;
import us.zoom.contactscenter.photopicker.ccitry;

/**
 * One click listener serves four unrelated targets. The type decides how view and value are cast,
 * so each construction must pair the type with matching objects.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final Object view;
    public final Object value;

    public ClickHandler(Object view, Object value, int type) {
        this.type = type;
        this.view = view;
        this.value = value;
    }

    @Override
    public final void onClick(View view) {
        // The field named view holds the first captured object, while the onClick parameter is the
        // clicked View.
        switch (this.type) {
            case 0:
                DeliveryCellViewModel.AlertCardViewModel alertCardViewModel = (DeliveryCellViewModel.AlertCardViewModel) this.view;
                UpdateCreditCardDelegate updateCreditCardDelegate = (UpdateCreditCardDelegate) this.value;
                // The click is recorded with the analytics hook before the argument checks and the
                // action.
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                dn.n_2.f(alertCardViewModel, "$viewModel");
                dn.n_2.f(updateCreditCardDelegate, "this$0");
                AlertMessage alertMessage = alertCardViewModel.context;
                // Only these five alert kinds react, and only the first two send a screen event.
                // Any other alert type does nothing.
                if (alertMessage instanceof AlertMessage.UpdateCreditCardAlert) {
                    alertCardViewModel.analyticsTracker.track(AnalyticsEvent.ScreenEvent.PaymentAlertViewScreenEvent.INSTANCE);
                    DeliveriesView deliveriesView = updateCreditCardDelegate.actions;
                    // When actions is null, the click is tracked and nothing else happens.
                    if (deliveriesView != null) {
                        deliveriesView.onProfileUpdated(alertCardViewModel.profile);
                    }
                } else if (alertMessage instanceof AlertMessage.AgeVerificationAlert) {
                    alertCardViewModel.analyticsTracker.track(new AnalyticsEvent.ScreenEvent.DeliveryWarningScreenEvent("age_verification", NamespaceContext.CURRENT_DELIVERIES.instance));
                    DeliveriesView deliveriesView2 = updateCreditCardDelegate.actions;
                    if (deliveriesView2 != null) {
                        deliveriesView2.onAddDevice();
                    }
                } else if (alertMessage instanceof AlertMessage.LevelNeedsActivationAlert) {
                    DeliveriesView deliveriesView3 = updateCreditCardDelegate.actions;
                    if (deliveriesView3 != null) {
                        deliveriesView3.onHideLoading();
                    }
                } else if (alertMessage instanceof AlertMessage.LevelUpgradeRequiredAlert) {
                    DeliveriesView deliveriesView4 = updateCreditCardDelegate.actions;
                    if (deliveriesView4 != null) {
                        deliveriesView4.onRetry();
                    }
                } else if (alertMessage instanceof AlertMessage.AuthorizeHomebaseAlert) {
                    DeliveriesView deliveriesView5 = updateCreditCardDelegate.actions;
                    if (deliveriesView5 != null) {
                        deliveriesView5.onOpenHelp();
                    }
                }
                return;
            case 1:
                DeviceListItem.ViewModel viewModel = (DeviceListItem.ViewModel) this.view;
                final View itemView = (View) this.value;
                HeapInternal.capture_android_view_View_OnClickListener_onClick(view);
                dn.n_2.f(viewModel, "$viewModel");
                dn.n_2.f(itemView, "$this_bind");
                viewModel.analyticsTracker.track(new AnalyticsEvent.ScreenEvent.AboutInHomeDeliveryScreenEvent(NamespaceContext.DEVICE_LIST.instance));
                // A context of another type makes this cast throw. A null context casts to null
                // and is handled by the check below.
                BaseActivity baseActivity = (BaseActivity) itemView.getContext();
                FragmentManager supportFragmentManager = baseActivity != null ? baseActivity.getSupportFragmentManager() : null;
                if (supportFragmentManager != null) {
                    new AppDemoCarouselFragment().show(supportFragmentManager, "demo_dialog_device_list");
                }
                return;
            case 2:
                // Cases 2 and default pass the click straight to static helpers and skip the
                // tracking hook used in cases 0 and 1.
                ZMCustomAlertDialog.a((View.OnClickListener) this.view, (ZMCustomAlertDialog) this.value, view);
                return;
            default:
                // Every type above 2, and any negative type, ends here.
                HorizentalImageItemView.b((ccitry) this.view, (PreviewImageItem) this.value, view);
                return;
        }
    }
}
