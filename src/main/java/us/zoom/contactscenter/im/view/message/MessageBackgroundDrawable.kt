package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import us.zoom.contactscenter.R
import us.zoom.contactscenter.util.dpToPx

/** A message bubble: rounded, in the selected or plain bubble colour. */
open class MessageBackgroundDrawable(context: Context, style: Int, selected: Boolean, outline: Boolean) :
    GradientDrawable() {
    init {
        cornerRadius = dpToPx(context, 10f).toFloat()
        setColor(ContextCompat.getColor(context, if (selected) R.color.zm_v2_bubble_selected else R.color.zm_v2_bubble))
        if (outline) setStroke(dpToPx(context, 1f), ContextCompat.getColor(context, R.color.zm_v2_txt_action))
    }
}

/** The backdrop of a picture while it is sent or fetched. */
class ProgressBackgroundDrawable(context: Context, style: Int, selected: Boolean, outline: Boolean) :
    MessageBackgroundDrawable(context, style, selected, outline)
