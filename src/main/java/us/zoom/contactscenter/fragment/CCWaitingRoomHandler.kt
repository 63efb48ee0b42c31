/*
 * Runs on the main looper; for message code 1 it calls updateWaitingStatus and then
 * scheduleNextUpdate on the fragment. Once the fragment is garbage-collected, the weak reference
 * yields null and the message does nothing.
 */
package us.zoom.contactscenter.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

class CCWaitingRoomHandler(fragment: CCWaitingRoomFragment) : Handler(Looper.getMainLooper()) {

    private val fragmentRef = WeakReference(fragment)

    override fun handleMessage(msg: Message) {
        val fragment = fragmentRef.get()
        when (msg.what) {
            1 -> {
                fragment?.apply {
                    updateWaitingStatus()
                    scheduleNextUpdate()
                }
            }
        }
    }
}
