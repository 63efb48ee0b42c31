// Stand-in for the video SDK's base activity (us.zoom.contactscenter.app.ZMActivity), which the
// tree does not hold: a plain AppCompatActivity the module's activities extend, with the
// full-screen flag its sheets set and the fling hook its pagers override.
package us.zoom.contactscenter.app

import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity

open class ZMActivity : AppCompatActivity() {
    var isFullScreen = false

    open fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean = false
}
