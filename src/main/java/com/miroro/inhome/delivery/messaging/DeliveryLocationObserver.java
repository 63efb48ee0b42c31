/*
 * Decides, for each emitted pair of user profile and delivery list, whether the owning
 * DeliveryLocationWatcher should start a fresh delivery-handling job. It reads the selected home's
 * delivery details. It reads the seen delivery ids from the watcher's doorstep preference manager.
 * It keeps only placed or scheduled deliveries and looks for one whose id is not yet seen. The
 * watcher's pending job is shared state: a running job is cancelled before launchHandleDeliveries
 * supplies its replacement, so the watcher keeps a reference only to the latest job.
 */
package com.miroro.inhome.delivery.messaging;

import androidx.lifecycle.Observer;

import com.miroro.inhome.data.models.Delivery;
import com.miroro.inhome.data.models.DeliveryStatus;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.data.models.UserProfileKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlinx.coroutines.Job;

import kotlin.Pair;
import kotlin.collections.EmptyList;

public final class DeliveryLocationObserver implements Observer {
    /**
     * Owner of the seen-delivery preferences and of the pending job slot that onChanged reads and
     * replaces.
     */
    public final DeliveryLocationWatcher watcher;

    public DeliveryLocationObserver(DeliveryLocationWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public final void onChanged(Object obj) {
        UserProfile.DeliveryDetail deliveryDetail;
        DeliveryLocationWatcher locationWatcher = this.watcher;
        // The observed value must be a kotlin Pair of a nullable UserProfile and a nullable
        // delivery list; any other type fails this cast with ClassCastException.
        Pair pair = (Pair) obj;
        UserProfile userProfile = (UserProfile) pair.getFirst();
        List<Delivery> list = (List) pair.getSecond();
        // A null profile or no selected home leaves deliveryDetail null, which later blocks the
        // restart.
        UserProfile.Home selectedHome = userProfile == null ? null : UserProfileKt.selectedHome(userProfile);
        if (selectedHome != null) {
            deliveryDetail = selectedHome.getDelivery_details();
        } else {
            deliveryDetail = null;
        }
        Set<String> seenDeliveries = locationWatcher.getDoorstepPrefManager().getSeenDeliveries();
        // A null list yields no pending deliveries, so the launch below is only reached when the
        // raw list passed to it is non-null.
        Iterable deliveries = list == null ? EmptyList.INSTANCE : list;
        // Keep only placed or scheduled deliveries
        List<Delivery> pendingDeliveries = new ArrayList<>();
        Iterator it = deliveries.iterator();
        while (it.hasNext()) {
            Delivery delivery = (Delivery) it.next();
            if ((delivery.getStatus() instanceof DeliveryStatus.Placed) || (delivery.getStatus() instanceof DeliveryStatus.Scheduled)) {
                pendingDeliveries.add(delivery);
            }
        }
        boolean containsPendingDeliveries = false;
        Iterator<Delivery> it2 = pendingDeliveries.iterator();
        while (it2.hasNext()) {
            // Ids are compared as strings, e.g. id 42 matches a stored entry "42"; one unseen id
            // is enough, so the scan stops at the first.
            if (!seenDeliveries.contains(String.valueOf(it2.next().getId()))) {
                containsPendingDeliveries = true;
                break;
            }
        }
        // Restart the watch job when an unseen pending delivery exists and the home can opt in to fridge delivery
        if (containsPendingDeliveries && (deliveryDetail != null && deliveryDetail.getCanOptInToFridge())) {
            // Cancelling first stops the previous job from running alongside the new one.
            Job pendingJob = locationWatcher.getPendingJob();
            if (pendingJob != null) {
                pendingJob.cancel(null);
            }
            // The first argument is always true here, because the branch requires it.
            locationWatcher.setPendingJob(locationWatcher.launchHandleDeliveries(containsPendingDeliveries, list, deliveryDetail));
        }
    }
}
