/*
 * Ties a local logout listener to a lifecycle owner. On start it registers a LogoutReceiver for
 * the logout action with LocalBroadcastManager, and on stop it unregisters it, so the sign-in
 * screen is opened only while the owner is started.
 */
package com.miroro.inhome.authentication

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class AppSessionManager (private val context: Context) : LifecycleObserver
{
    // Sends the user back to sign-in when a logout broadcast arrives
    class LogoutReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val home = Intent(context, SignInActivity::class.java)
            // NEW_TASK lets startActivity run from a Context that is not an Activity; with a null
            // context nothing is launched.
            home.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context?.startActivity(home)
        }
    }

    private var receiver: BroadcastReceiver? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun subscribeSessionChange() {
        // A new receiver is created on each start; stop unregisters whichever instance this field
        // holds at that moment.
        receiver = LogoutReceiver()

        val intentFilter = IntentFilter()
        intentFilter.addAction("com.miroro.inhome.logout")

        receiver?.let {
            LocalBroadcastManager.getInstance(context).registerReceiver(
                it, intentFilter
            )
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun unSubscribeSessionChange() {
        receiver?.let {
            LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(it)
        }
    }
}
