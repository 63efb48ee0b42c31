package us.zoom.contactscenter.im.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView
import kotlin.math.roundToInt

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 */
internal class AutoFitTextureView : TextureView {

    private var aspectRatio = 0f

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that is,
     * calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width  Relative horizontal size
     * @param height Relative vertical size
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Example: (4, 3) gives 1.333; (3, 4) gives 0.75.
        aspectRatio = width.toFloat() / height
        // The buffer size changes only if the surface texture already exists.
        surfaceTexture?.setDefaultBufferSize(width, height)
        requestLayout()
    }

    // 动态调整TextureView
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        if (aspectRatio == 0f) {
            setMeasuredDimension(width, height)
        } else {
            // Performs center-crop transformation
            val newWidth: Int
            val newHeight: Int
            // The ratio is read as long side over short side, so it is flipped for portrait specs.
            val actualRatio = if (width > height) aspectRatio else 1f / aspectRatio
            // The result always covers the spec and overflows on one axis. Example: ratio 4/3 on a
            // 1080x1920 spec gives 0.75, and the view is measured 1440x1920.
            if (width < height * actualRatio) {
                newHeight = height
                newWidth = (height * actualRatio).roundToInt()
            } else {
                newWidth = width
                newHeight = (width / actualRatio).roundToInt()
            }
            width = newWidth
            height = newHeight
            setMeasuredDimension(width, height)
        }
    }

    companion object {
        const val TAG = "AutoFitTextureView"
    }
}
