/*
 * Wraps an emoji adapter in a vertical list inside a bottom sheet and routes taps back to the
 * caller.
 */
package us.zoom.contactscenter.im.view.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import us.zoom.contactscenter.emoji.EmojiBaseAdapter

/** A bottom sheet listing a context menu's items; a tap reports the item's position and closes it. */
class ContextMenuDialog(context: Context, adapter: EmojiBaseAdapter<*>, listener: OnItemClickListener) :
    BottomSheetDialog(context) {

    fun interface OnItemClickListener {
        fun onItemClick(v: View, pos: Int)
    }

    /**
     * Replaces the adapter's click listener; the sheet is dismissed before the caller hears of the
     * tap.
     */
    init {
        adapter.setOnRecyclerViewListener(object : EmojiBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                dismiss()
                listener.onItemClick(view, position)
            }

            // Long presses return false, so they are not consumed.
            override fun onItemLongClick(view: View, position: Int): Boolean = false
        })
        setContentView(RecyclerView(context).apply {
            // The list is built in code rather than inflated and gets the menu_list id.
            id = us.zoom.contactscenter.R.id.menu_list
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        })
    }
}
