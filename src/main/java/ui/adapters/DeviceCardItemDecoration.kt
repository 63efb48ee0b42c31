/*
 * Adds spacing around views with the device_card id, and extra top space above the view with the
 * aboutInHome id. The side gaps alternate by adapter position parity, and every other view gets no
 * offset.
 */
package ui.adapters

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import common.dpToPx
import com.miroro.inhome.R

internal class DeviceCardItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        when (view.id) {
            R.id.device_card -> {
                // dpToPx is given Resources.getSystem(), so conversion uses the system's display
                // metrics, not the app context's.
                outRect.top =
                        Resources.getSystem().dpToPx(5f).toInt()

                // Odd positions get 12dp on the left and 5dp on the right, and even positions get
                // the mirror image. For example, position 3 gets a 12dp left and a 5dp right
                // offset.
                if ((parent.getChildLayoutPosition(view) % 2) == 1) {
                    outRect.left =
                            Resources.getSystem().dpToPx(12f).toInt()
                    outRect.right =
                            Resources.getSystem().dpToPx(5f).toInt()
                } else {
                    outRect.left =
                            Resources.getSystem().dpToPx(5f).toInt()
                    outRect.right =
                            Resources.getSystem().dpToPx(12f).toInt()
                }
                outRect.bottom =
                        Resources.getSystem().dpToPx(5f).toInt()
            }
            // Only a 30dp top offset is set; the other sides stay at zero.
            R.id.aboutInHome -> {
                outRect.top =
                        Resources.getSystem().dpToPx(30f).toInt()
            }
        }
    }

}
