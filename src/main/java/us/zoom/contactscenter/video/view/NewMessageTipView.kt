/*
 * Shows a short-lived tip with an avatar, a title and a message, then hides itself three seconds
 * after the latest bind. The constructor inflates the layout into this frame. The lazy child
 * lookups resolve on first use in bind. A single hide runnable is rescheduled on each bind and
 * cancelled on detach.
 */
package us.zoom.contactscenter.video.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import us.zoom.contactscenter.R
import us.zoom.contactscenter.im.view.message.MessageImageHelper

class NewMessageTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, 0) {

    private val imgAvatar by lazy { findViewById<AppCompatImageView>(R.id.imgAvatar) }

    private val txtTitle by lazy { findViewById<AppCompatTextView>(R.id.txtTitle) }

    private val txtMessage by lazy { findViewById<AppCompatTextView>(R.id.txtMessage) }

    private val container by lazy { findViewById<FrameLayout>(R.id.container) }

    private val hideRunnable = Runnable { visibility = View.GONE }

    init {
        inflateView()
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(hideRunnable)
        super.onDetachedFromWindow()
    }

    fun inflateView() {
        inflate(context, R.layout.zm_message_tip, this)
    }

    fun bind(item: TipItem, onClick: () -> Unit) {
        container.setOnClickListener {
           onClick()
        }
        MessageImageHelper.loadAvatar(item.title, imgAvatar)
        txtTitle.setText(item.title)
        txtMessage.setText(item.message)
        visibility = VISIBLE
        // Cancelling first keeps only one hide pending, so after a second bind two seconds after
        // the first, the tip stays visible for the full three seconds from that second bind.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, 3000L)
    }
}
