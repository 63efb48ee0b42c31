// Stand-in for the video SDK's base activity (us.zoom.contactscenter.app.ZMActivity), which the
// tree does not hold: a plain AppCompatActivity the module's activities extend, with the
// full-screen flag its sheets set, whether it shows the video flow, and the fling hook its pagers
// override; its posted step s is not known (it throws).
package us.zoom.contactscenter.app

import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity

open class ZMActivity : AppCompatActivity() {
    var isFullScreen = false
    open val isInVideoMode: Boolean get() = false

    /** No activity of the module keeps its status bar style from the screens it shows. */
    open fun isStatusBarStyleLocked(): Boolean = false

    open fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false

    companion object {
        /** R8's name for a step the SDK posts on its activity (androidx.activity.c_2's kind 15): not known. */
        @JvmStatic
        fun s(activity: ZMActivity): Unit =
            throw UnsupportedOperationException("ZMActivity.s: the SDK's posted step is not known")
    }
}
