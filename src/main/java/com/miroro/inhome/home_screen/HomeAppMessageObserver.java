/*
 * Shows each ranked item that arrives as a home-screen message and reports back when it is done.
 * The item is first offered to the registered ItemNavigator listeners in order, and the first
 * whose canShowItem accepts it shows a dialog. Otherwise a RankedItem.Second opens a single
 * app-update message fragment. Any other item except RankedItem.Highest is marked handled at once.
 * Completion is reported through one MessageSetItemAction built from the item and the
 * HomeMessageHandler.
 */
package com.miroro.inhome.home_screen;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.feedback.RankedItem;

import com.miroro.inhome.core.models.common.AppUpdatesMessageFragment;

import itemstore.ItemNavigator;

import listeners.ListenerRegistry;

import logging.Logger2;

import java.util.Iterator;
import java.util.Objects;

public final class HomeAppMessageObserver implements Observer {
    /**
     * Registry whose listeners list supplies the navigators; its iteration order decides which
     * navigator wins.
     */
    public final ListenerRegistry messageBuilder;

    public final FragmentActivity activity;

    public final HomeMessageHandler homeMessageHandler;

    public HomeAppMessageObserver(ListenerRegistry listenerRegistry, FragmentActivity fragmentActivity, HomeMessageHandler homeMessageHandler) {
        this.messageBuilder = listenerRegistry;
        this.activity = fragmentActivity;
        this.homeMessageHandler = homeMessageHandler;
    }

    @Override
    public final void onChanged(Object obj) {
        ListenerRegistry messageBuilder = this.messageBuilder;
        FragmentActivity activity = this.activity;
        HomeMessageHandler homeMessageHandler = this.homeMessageHandler;
        RankedItem rankedItem = (RankedItem) obj;
        // A null value is ignored and nothing is marked handled.
        if (rankedItem == null) {
            return;
        }
        // Callback handed to whichever path shows the item, so the handler learns when the message
        // is finished.
        MessageSetItemAction onHandled = new MessageSetItemAction(rankedItem, homeMessageHandler);
        Logger2.tag("message_builder").log("delivering : " + rankedItem);
        // First registered navigator that can handle the message
        ItemNavigator navigator = null;
        Iterator<ItemNavigator> iterator = messageBuilder.listeners.iterator();
        while (iterator.hasNext()) {
            ItemNavigator candidate = iterator.next();
            if (candidate.canShowItem(rankedItem)) {
                navigator = candidate;
                break;
            }
        }
        if (navigator != null) {
            navigator.showItemDialog(rankedItem, activity, onHandled);
            return;
        }
        if (rankedItem instanceof RankedItem.Second) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // Flushing pending transactions first makes a fragment added by an earlier emission
            // visible to findFragmentByTag, so two quick emissions do not stack two update
            // dialogs.
            supportFragmentManager.executePendingTransactions();
            if (activity.getSupportFragmentManager().findFragmentByTag("app-update-message") == null) {
                AppUpdatesMessageFragment fragment = new AppUpdatesMessageFragment();
                fragment.show(activity.getSupportFragmentManager(), "app-update-message");
                // The close callback is set right after show; if a fragment with this tag already
                // exists, nothing is shown and onHandled is not invoked on this path.
                fragment.setDialogClosed(onHandled);
            }
            return;
        }
        // Any item other than Highest is completed immediately; a Highest item that no navigator
        // accepted is left without invoking onHandled.
        if (!(rankedItem instanceof RankedItem.Highest) && !Objects.equals(rankedItem, RankedItem.Highest.INSTANCE)) {
            onHandled.invoke();
        }
    }
}
