/*
 * Handles clicks on an upcoming delivery cell, delivered as items from an RxJava stream. It
 * captures the cell's view model, the delivery and the list item at construction. On each emitted
 * item it tracks a detail-screen event carrying the delivery id, then passes the delivery to the
 * list item's click callback if one is set.
 */
package app.delivery.cards;

import analytics.AnalyticsEvent;

import app.alerts.DeliveryCellViewModel;
import app.deliveries.DeliveryClickListener;

import com.miroro.inhome.data.models.Delivery;
import com.miroro.inhome.delivery.upcoming_deliveries.list_items.UpcomingDeliveryListItem;

import io.reactivex.rxjava3.functions.Consumer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DeliveryConsumer implements Consumer {
    public final DeliveryCellViewModel.UpComingDeliveryCellViewModel viewModel;
    public final Delivery delivery;
    public final UpcomingDeliveryListItem listItem;

    @Override
    public final void accept(Object obj) {
        DeliveryCellViewModel.UpComingDeliveryCellViewModel upComingDeliveryCellViewModel = this.viewModel;
        Delivery delivery = this.delivery;
        UpcomingDeliveryListItem upcomingDeliveryListItem = this.listItem;
        // The emitted value is only cast and never read; a non-null item that is not Unit throws
        // ClassCastException here.
        Unit unit = (Unit) obj;
        Intrinsics.checkNotNullParameter(upComingDeliveryCellViewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(delivery, "$delivery");
        Intrinsics.checkNotNullParameter(upcomingDeliveryListItem, "this$0");
        // Tracking runs before the callback, so the event is recorded even when no callback is
        // registered.
        upComingDeliveryCellViewModel.getAnalyticsTracker().track(new AnalyticsEvent.ScreenEvent.ActiveDeliveriesDetailScreenEvent(delivery.getId()));
        DeliveryClickListener deliveryClickListener = upcomingDeliveryListItem.getCallback();
        // getCallback() is read at each emission, so a callback set after subscription is still
        // used.
        if (deliveryClickListener != null) {
            deliveryClickListener.onDeliveryClicked(delivery);
        }
    }

    public DeliveryConsumer(DeliveryCellViewModel.UpComingDeliveryCellViewModel upComingDeliveryCellViewModel, Delivery delivery, UpcomingDeliveryListItem upcomingDeliveryListItem) {
        this.viewModel = upComingDeliveryCellViewModel;
        this.delivery = delivery;
        this.listItem = upcomingDeliveryListItem;
    }
}
