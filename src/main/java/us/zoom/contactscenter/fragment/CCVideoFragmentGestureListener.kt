/*
 * Flips the fragment's toolbars to the opposite of controlsVisible on each single tap, but only
 * during a session, then returns the base listener's result.
 */
package us.zoom.contactscenter.fragment

import android.view.GestureDetector
import android.view.MotionEvent
import us.zoom.sdk.ZoomVideoSDK

class CCVideoFragmentGestureListener(private val fragment: CCVideoFragment) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (ZoomVideoSDK.getInstance().isInSession) {
            fragment.showToolbars(!fragment.controlsVisible, true)
        }
        return super.onSingleTapUp(e)
    }
}
