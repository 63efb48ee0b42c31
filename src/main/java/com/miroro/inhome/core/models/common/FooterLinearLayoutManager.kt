/*
 * Linear-list counterpart of the grid footer manager: the last adapter item tagged "footer" is
 * moved down so its bottom meets the padded bottom edge. All other children are placed unchanged.
 */
package com.miroro.inhome.core.models.common

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FooterLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    override fun layoutDecoratedWithMargins(child: View, left: Int, top: Int, right: Int, bottom: Int) {
        val llp = child.layoutParams as RecyclerView.LayoutParams
        // Pushes the last item tagged "footer" down to the bottom edge when the list is shorter than the view
        if (llp.bindingAdapterPosition >= itemCount - 1 && "footer" == child.tag) {
            // With height 800 and paddingBottom 0, a footer ending at 500 moves down by 300 so
            // that it ends at 800.
            val correctBottom = height - paddingBottom
            if (bottom < correctBottom) {
                val offet = correctBottom - bottom
                super.layoutDecoratedWithMargins(child, left, top + offet, right, bottom + offet)
            } else {
                // Shorter gaps never occur here: when bottom already equals or exceeds the edge,
                // placement is unchanged.
                super.layoutDecoratedWithMargins(child, left, top, right, bottom)
            }

        } else {
            super.layoutDecoratedWithMargins(child, left, top, right, bottom)
        }
    }
}
