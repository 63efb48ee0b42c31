package us.zoom.contactscenter.video.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A call-control button: its icon above its label, a note (a count) after the label, and a
 * selected state.
 */
open class ToolbarButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    private var toolbarMode = false
    private var noteMessage: String? = null

    fun setToolbarMode(toolbarMode: Boolean) {
        this.toolbarMode = toolbarMode
    }

    fun setImageResource(resId: Int) {
        setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0)
    }

    fun setNoteMessage(note: String?) {
        noteMessage = note
        contentDescription = if (note == null) text else "$text $note"
    }

    fun setButtonSelected(selected: Boolean) {
        isSelected = selected
    }
}
