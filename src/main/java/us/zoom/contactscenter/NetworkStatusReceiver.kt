package us.zoom.contactscenter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import us.zoom.contactscenter.util.NetworkUtils

/**
 * Passes connectivity changes on to the engine, which pauses or resumes its connection.
 */
class NetworkStatusReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        ZoomCCInterface.notifyNetworkChanged(NetworkUtils.isNetworkAvailable(context))
    }
}
