package app.instructions

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import common.dpToPx

/** Spaces a carousel cell from the next one; the last cell (position == lastIndex) has none after it. */
fun RecyclerView.ViewHolder.bindPosition(position: Int, lastIndex: Int) {
    (itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd =
        if (position == lastIndex) 0 else itemView.resources.dpToPx(16F).toInt()
}
