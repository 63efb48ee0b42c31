// Stand-in for the video SDK's base activity (us.zoom.contactscenter.app.ZMActivity), which the
// tree does not hold: a plain AppCompatActivity the module's activities extend, with the
// full-screen flag its sheets set, whether it shows the video flow, and the fling hook its pagers
// override.
package us.zoom.contactscenter.app

import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity

open class ZMActivity : AppCompatActivity() {
    var isFullScreen = false
    open val isInVideoMode: Boolean get() = false

    /** No activity of the module keeps its status bar style from the screens it shows. */
    open fun isStatusBarStyleLocked(): Boolean = false

    open fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false
}
