package us.zoom.contactscenter.photopicker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide

/** An image view for chat pictures and GIFs: rounded corners and an upload ratio that dims the picture. */
class ZMGifView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    fun interface OnSizeChangedListener {
        fun onSizeChanged(width: Int, height: Int)
    }

    private var radii = FloatArray(8)
    private val clip = Path()

    fun setRatio(percent: Int) {
        imageAlpha = 80 + 175 * percent.coerceIn(0, 100) / 100
    }

    fun resetRatio() {
        imageAlpha = 255
    }

    /** Corner radii: top left, top right, bottom right, bottom left. */
    fun setRadius(corners: IntArray) {
        radii = FloatArray(8) { corners[it / 2].toFloat() }
        invalidate()
    }

    fun loadGif(path: String, placeholder: Int?, listener: OnSizeChangedListener?) {
        Glide.with(this).asGif().load(path).into(this)
        drawable?.let { listener?.onSizeChanged(it.intrinsicWidth, it.intrinsicHeight) }
    }

    override fun onDraw(canvas: Canvas) {
        clip.reset()
        clip.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        canvas.clipPath(clip)
        super.onDraw(canvas)
    }
}
