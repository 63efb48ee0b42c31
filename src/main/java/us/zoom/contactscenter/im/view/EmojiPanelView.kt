/*
 * Shows every emoji in one scrolling grid of eight columns and 220 dp height. The list is rebuilt
 * from CommonEmojiHelper's categories each time the panel becomes shown. A tapped emoji is first
 * recorded in the helper's recent history and then passed to the single registered
 * EmojiSelectListener. Long presses are left unhandled.
 */
package us.zoom.contactscenter.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.contactscenter.emoji.CommonEmojiHelper
import us.zoom.contactscenter.emoji.Emoji
import us.zoom.contactscenter.emoji.EmojiBaseAdapter
import us.zoom.contactscenter.emoji.EmojiGridAdapter
import us.zoom.contactscenter.emoji.EmojiGridSpacingDecoration
import us.zoom.contactscenter.emoji.EmojiSelectListener
import us.zoom.contactscenter.util.DisplayUtil

/**
 * Panel view for emoji.
 */
class EmojiPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var listener: EmojiSelectListener? = null
    private val adapter = EmojiGridAdapter(context)

    init {
        // The emojis of every category in one grid, the recently used first; a tap types one and
        // makes it recent.
        val grid = RecyclerView(context)
        grid.layoutManager = GridLayoutManager(context, COLUMNS)
        grid.addItemDecoration(EmojiGridSpacingDecoration(DisplayUtil.dpToPx(context, 4f)))
        grid.adapter = adapter
        addView(grid, LayoutParams(LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(context, 220f)))
        adapter.setOnRecyclerViewListener(object : EmojiBaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A position with no item ends the tap without recording or notifying anything.
                val emoji = adapter.getItem(position) ?: return
                CommonEmojiHelper.getInstance().history.addRecent(emoji.key, false)
                // The history is updated first, so a listener reading recents already sees this
                // emoji.
                listener?.onEmojiSelected(emoji)
            }

            override fun onItemLongClick(view: View, position: Int): Boolean = false
        })
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This callback also fires when an ancestor's visibility changes. isShown confirms the
        // whole chain is visible, so the items are rebuilt only when the panel is actually on
        // screen.
        if (visibility == View.VISIBLE && isShown) {
            adapter.setItems(CommonEmojiHelper.getInstance().parseHandler.getCategories().flatMap<_, Emoji> { it.emojis })
        }
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnCommonEmojiClickListener(listener: EmojiSelectListener) {
        this.listener = listener
    }

    companion object {
        private const val COLUMNS = 8
    }
}
