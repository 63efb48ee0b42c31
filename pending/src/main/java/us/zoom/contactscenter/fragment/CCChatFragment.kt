package us.zoom.contactscenter.fragment

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import java.io.File
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.im.view.dialog.ContextMenuDialog
import us.zoom.contactscenter.im.view.dialog.ReactionContextMenuAdapter

/**
 * chatFragment
 */
class CCChatFragment : Fragment() {

    /**
     * Cleans up temporary file
     */
    class TempFileCleanupThread(val filePath: String) : Thread() {
        /**
         * Deletes only files whose name starts with temp_input. Other paths are left alone, and a
         * missing file is ignored.
         */
        override fun run() {
            val file = File(filePath)
            if (file.exists()) {
                if (file.name.startsWith("temp_input")) {
                    file.delete()
                }
            }
        }
    }

    /**
     * chat menu click listener
     */
    class ChatMenuClickListener(
        private val adapter: ReactionContextMenuAdapter<ChatMenuAction>,
        private val fragment: CCChatFragment
    ) : ContextMenuDialog.OnItemClickListener {
        override fun onItemClick(v: View, pos: Int) {
            // Positions for which the adapter returns null are ignored.
            val item: ChatMenuAction = adapter.getItem(pos) ?: return
            fragment.handleChatMenuAction(item)
        }
    }

    private val scrollStateListener = object : RecyclerView.OnScrollListener() {
        // -1 matches no RecyclerView scroll state, so the first change can never count as the end
        // of a fling.
        var previousScrollState = -1

        /**
         * Tracks the previous scroll state of the list.
         */
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // Acts only when a fling ends, meaning SETTLING is followed directly by IDLE. A drag
            // that stops without settling is skipped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                previousScrollState == RecyclerView.SCROLL_STATE_SETTLING
            ) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager != null) {
                    // Any layout manager other than the two grid kinds is cast to
                    // LinearLayoutManager, and any other type throws ClassCastException.
                    val lastVisibleItem: Int = when (layoutManager) {
                        is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
                        is StaggeredGridLayoutManager -> {
                            // One slot per span. After sorting, the last slot holds the largest
                            // visible position, so spans reporting 7, 9 and 8 give 9.
                            val into = IntArray(
                                layoutManager.spanCount
                            )
                            layoutManager.findLastVisibleItemPositions(into)
                            into.sort()
                            into[into.size - 1]
                        }
                        else -> (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    }
                    val visibleItemCount: Int = layoutManager.childCount
                    val totalItemCount: Int = layoutManager.itemCount
                    if (visibleItemCount > 0 && totalItemCount > visibleItemCount) {
                    }
                }
            }
            // Set after the check so that the comparison above sees the state from the previous
            // callback.
            previousScrollState = newState
        }
    }

    /**
     * message menu click listener
     */
    class MessageMenuClickListener(
        private val adapter: ReactionContextMenuAdapter<ChatMenuItem>,
        private val fragment: CCChatFragment,
        private val message: MessageItem
    ) : ContextMenuDialog.OnItemClickListener {
        override fun onItemClick(v: View, pos: Int) {
            // Null items are ignored. The message bound to this listener is passed along with the
            // chosen item.
            val item: ChatMenuItem = adapter.getItem(pos) ?: return
            fragment.handleMenuItem(item, message)
        }
    }

    /**
     * menu item click listener
     */
    class MenuItemClickListener(
        private val adapter: ReactionContextMenuAdapter<ChatMenuItem>,
        private val fragment: CCChatFragment
    ) : ContextMenuDialog.OnItemClickListener {
        override fun onItemClick(v: View, pos: Int) {
            val item: ChatMenuItem = adapter.getItem(pos) ?: return
            fragment.handleMenuItem(item)
        }
    }
}
