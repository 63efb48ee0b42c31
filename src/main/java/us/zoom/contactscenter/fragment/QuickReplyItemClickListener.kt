/*
 * Turns a click on a quick-reply context menu row into a call on the waiting-room fragment,
 * looking up the item at that position in the adapter.
 */
package us.zoom.contactscenter.fragment

import android.view.View
import us.zoom.contactscenter.im.banner.QuickReplyBaseContextMenuDialog
import us.zoom.contactscenter.im.banner.QuickReplyItem
import us.zoom.contactscenter.im.view.dialog.ReactionContextMenuAdapter

class QuickReplyItemClickListener(
    private val adapter: ReactionContextMenuAdapter<QuickReplyItem>,
    private val fragment: CCWaitingRoomFragment
) : QuickReplyBaseContextMenuDialog.BaseContextMenuListener {

    override fun onContextItemClick(view: View, position: Int) {
        val item: QuickReplyItem? = adapter.getItem(position)
        // Positions with no item are ignored, so the fragment is not called.
        if (item == null) {
            return
        }
        fragment.onQuickReplyItemClick(item)
    }
}
