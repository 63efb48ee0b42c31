/*
 * Places the list's last item lower when it is tagged "footer", so a short list shows its footer
 * at the bottom edge of the RecyclerView. Every other child, and a footer that already reaches
 * that edge, is laid out unchanged through the default LinearLayoutManager path.
 */
package com.miroro.inhome.delivery.upcoming_deliveries

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FooterLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun layoutDecoratedWithMargins(child: View, left: Int, top: Int, right: Int, bottom: Int) {
        val lp = child.layoutParams as RecyclerView.LayoutParams
        if (lp.absoluteAdapterPosition >= itemCount - 1) {
            if (child.tag == "footer") {
                // Push the footer down so it sits at the bottom of the list area
                val parentBottom = height - paddingBottom
                // The shift applies only when the footer ends above the padded bottom: with height
                // 1000 and paddingBottom 20, a footer at top 600 and bottom 700 moves by 280 to
                // 880 and 980. When the list overflows, bottom is already at or past 980 and
                // nothing moves.
                if (bottom < parentBottom) {
                    super.layoutDecoratedWithMargins(
                        child,
                        left,
                        top + (parentBottom - bottom),
                        right,
                        bottom + (parentBottom - bottom)
                    )
                } else {
                    super.layoutDecoratedWithMargins(child, left, top, right, bottom)
                }
            } else {
                super.layoutDecoratedWithMargins(child, left, top, right, bottom)
            }
        } else {
            super.layoutDecoratedWithMargins(child, left, top, right, bottom)
        }
    }
}
