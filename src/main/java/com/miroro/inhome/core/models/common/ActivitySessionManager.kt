/*
 * Finishes an activity when a logout broadcast is sent locally within the app. Once added as a
 * lifecycle observer, it registers a receiver on ON_CREATE and unregisters it on ON_DESTROY, so
 * the receiver lives only as long as the activity does.
 */
package com.miroro.inhome.core.models.common

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class ActivitySessionManager(
    private val activity: Activity
) : LifecycleObserver {

    /**
     * Null before ON_CREATE and after ON_DESTROY.
     */
    var sessionReceiver: BroadcastReceiver? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun subscribeSessionChange() {
        // Receive session state change messages
        val intentFilter = IntentFilter()
        // Only broadcasts with this action reach the receiver, and the intent's extras are never
        // read.
        intentFilter.addAction("com.miroro.inhome.logout")

        sessionReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                activity.finish()
            }
        }

        sessionReceiver?.let {
            // Registration and removal both go through the activity's LocalBroadcastManager with the same receiver
            // instance.
            LocalBroadcastManager.getInstance(activity)
                .registerReceiver(it, intentFilter)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun unSubscribeSessionChange() {
        // Remove receiver if it was already created
        sessionReceiver?.let {
            LocalBroadcastManager.getInstance(activity)
                .unregisterReceiver(it)
        }
        // Clearing the field makes a repeated destroy call a no-op.
        sessionReceiver = null
    }
}
