/*
 * A builder collects an adapter, a click callback and an optional background, and show opens a
 * ContextMenuDialog with them.
 */
package us.zoom.contactscenter.im.view.dialog

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import us.zoom.contactscenter.emoji.EmojiBaseAdapter

/** A menu in a bottom sheet (the module's ContextMenuDialog): a tap reports the row and closes it. */
class ZMMenuBottomSheet private constructor(
    private val context: Context,
    private val adapter: EmojiBaseAdapter<*>,
    private val listener: (View?, Int) -> Unit,
    private val background: Int
) {
    fun show(fm: FragmentManager) {
        // Nothing is shown once the manager has saved its state.
        if (fm.isStateSaved) return
        ContextMenuDialog(context, adapter) { v, pos -> listener(v, pos) }.apply {
            // A background of 0 keeps the sheet's default; otherwise it is set on the material
            // bottom-sheet view inside the dialog window.
            if (background != 0) window?.decorView?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                ?.setBackgroundResource(background)
        }.show()
    }

    class Builder(private val context: Context?) {
        private var adapter: EmojiBaseAdapter<*>? = null
        /**
         * Until setAdapter is called, taps do nothing.
         */
        private var listener: (View?, Int) -> Unit = { _, _ -> }
        private var background = 0

        fun setAdapter(adapter: EmojiBaseAdapter<*>, listener: (View?, Int) -> Unit): Builder {
            this.adapter = adapter
            this.listener = listener
            return this
        }

        fun setBackground(resId: Int): Builder {
            background = resId
            return this
        }

        /**
         * Context and adapter must be set first; either being null throws here.
         */
        fun build(): ZMMenuBottomSheet = ZMMenuBottomSheet(context!!, adapter!!, listener, background)
    }
}
