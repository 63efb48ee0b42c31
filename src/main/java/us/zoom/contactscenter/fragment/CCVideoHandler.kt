/*
 * Runs on the main looper and, for message code MSG_UPDATE_TOOLBARS, calls showToolbars on the
 * video fragment through a weak reference, so queued messages do not keep the fragment alive;
 * other codes are ignored.
 */
package us.zoom.contactscenter.fragment

import android.os.Handler
import android.os.Looper
import android.os.Message

import java.lang.ref.WeakReference

internal class CCVideoHandler(fragment: CCVideoFragment) : Handler(Looper.getMainLooper()) {

    var fragmentRef = WeakReference(fragment)

    override fun handleMessage(msg: Message) {
        when(msg.what){
            MSG_UPDATE_TOOLBARS -> {
                fragmentRef.get()?.showToolbars(false, true)
            }
        }
    }

    companion object {
        const val MSG_UPDATE_TOOLBARS = 1
    }
}
