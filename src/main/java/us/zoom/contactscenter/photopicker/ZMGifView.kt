/*
 * Draws its image clipped to a rounded rectangle whose corner radii are set by setRadius. setRatio
 * maps an upload percentage to the image's opacity. loadGif fetches an animated GIF through Glide
 * into this view and reports the GIF's natural size once it is ready.
 */
package us.zoom.contactscenter.photopicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition

/** An image view for chat pictures and GIFs: rounded corners and an upload ratio that dims the picture. */
class ZMGifView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun interface OnSizeChangedListener {
        fun onSizeChanged(width: Int, height: Int)
    }

    private var radii = FloatArray(8)
    private val clip = Path()

    fun setRatio(percent: Int) {
        // The percent is clamped to 0 to 100 and mapped with integer math: 0 gives 80, 50 gives 80
        // + 8750 / 100 = 167, and 100 gives 255.
        imageAlpha = 80 + 175 * percent.coerceIn(0, 100) / 100
    }

    fun resetRatio() {
        imageAlpha = 255
    }

    /** Corner radii: top left, top right, bottom right, bottom left. */
    fun setRadius(corners: IntArray) {
        // Each of the four corners fills one x and y pair, so corners needs at least 4 entries.
        radii = FloatArray(8) { corners[it / 2].toFloat() }
        invalidate()
    }

    fun loadGif(path: String, placeholder: Int?, listener: OnSizeChangedListener?) {
        Glide.with(this).asGif().load(path).into(object : ImageViewTarget<GifDrawable>(this@ZMGifView) {
            override fun setResource(resource: GifDrawable?) {
                this@ZMGifView.setImageDrawable(resource)
            }

            override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                super.onResourceReady(resource, transition)
                // Reports the GIF's own size after the drawable is set, so the caller can resize
                // the view.
                listener?.onSizeChanged(resource.intrinsicWidth, resource.intrinsicHeight)
            }
        })
    }

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        // The clip is rebuilt on every draw from the current size, so it follows size changes.
        clip.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        canvas.clipPath(clip)
        super.onDraw(canvas)
    }
}
