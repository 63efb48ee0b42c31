/*
 * Material button with no default style attribute whose text is drawn underlined through a paint
 * flag.
 */
package living.design.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

/**
 * A [MaterialButton] whose text is drawn underlined.
 */

public class UnderlineButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : MaterialButton(context, attrs, 0) {
    init {
        // ORing keeps the flags already set and only adds underlining.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

}
