/*
 * Scales its drawable so it covers the whole frame, centres it horizontally and shifts it
 * vertically by a fraction chosen from the current delivery status. setFrame rebuilds the image
 * matrix on every frame change. setStatus only stores the status, so a new status changes the
 * offset at the next layout pass.
 */
package com.miroro.inhome.core.models.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.miroro.inhome.data.models.DeliveryStatus
import kotlin.math.max

class DeliveryStatusImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var status: DeliveryStatus? = null
    init {
        // The image matrix set in setFrame only takes effect under the MATRIX scale type.
        scaleType = ScaleType.MATRIX // required
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        val drawable = drawable ?: return super.setFrame(l, t, r, b)
        val heightIgnore = (b - t).toFloat()
        val intrinsicDrawableWidth = drawable.intrinsicWidth.toFloat()
        val intrinsicDrawableHeight = drawable.intrinsicHeight.toFloat()
        val width: Float = (r - l).toFloat()
        var scale = 1f
        // The scale only grows when the frame is larger than the drawable on either axis. For
        // example, a 100x100 drawable in a 200x150 frame gets max(2, 1.5) = 2 and becomes 200x200,
        // covering both sides. A drawable that already fills the frame stays at 1.
        if (width > intrinsicDrawableWidth || heightIgnore > intrinsicDrawableHeight) {
            scale = max(width / intrinsicDrawableWidth, heightIgnore / intrinsicDrawableHeight)
        }

        val cropWidth = intrinsicDrawableWidth * scale
        val cropHeight = intrinsicDrawableHeight * scale
        val m = imageMatrix
        m.setScale(scale, scale, 0f, 0f)
//        Where the image stands after resize
        val fullHeight = heightIgnore -  cropHeight
        val multiplicator = when(status){
            is DeliveryStatus.Placed -> .6f
            is DeliveryStatus.Scheduled -> .5f
            is DeliveryStatus.OnTheWay -> .7f
            else -> 0f
        }
        val hightTranslation =  fullHeight * multiplicator
        // Half the horizontal overflow is removed, so the scaled image is centred; the value is
        // negative when the image is wider than the frame.
        val widthTranslation = (width - cropWidth) / 2
        m.postTranslate(widthTranslation, hightTranslation.toFloat() )
        imageMatrix = m
        return super.setFrame(l, t, r, b)
    }

    fun setStatus(status: DeliveryStatus) {
        this.status = status
    }

}
