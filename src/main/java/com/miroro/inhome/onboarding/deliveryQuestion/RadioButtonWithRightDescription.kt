/*
 * Radio button that also paints rightDescription, right-aligned and vertically centred in bold
 * 12sp, before the standard radio drawing runs.
 */
package com.miroro.inhome.onboarding.deliveryQuestion

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import com.miroro.inhome.R

class RadioButtonWithRightDescription : AppCompatRadioButton {

    /**
     * Property initialisers run before this body, so paint already exists here; the 35px size is
     * used only when resources are null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        paint.typeface = ResourcesCompat.getFont(context, R.font.bogle_bold)
        paint.textSize = context.resources?.let {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                12F,
                it.displayMetrics)
        } ?: 35F
    }

    val paint = Paint()

    var rightDescription: String? = null

    override fun onDraw(canvas: Canvas?) {
        rightDescription?.let {
            val x = width - paint.measureText(it)
            // Centres the text: with height 48, ascent -10 and descent 3, y is 24 + 3.5 = 27.5.
            val y = height / 2 - (paint.descent() + paint.ascent()) / 2
            canvas?.drawText(it, x, y, paint)
        }
        super.onDraw(canvas)
    }
}
