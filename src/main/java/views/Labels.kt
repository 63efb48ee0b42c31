package views

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import android.graphics.drawable.InsetDrawable

/**
 * A label: the text, then the icon tinted and set iconMargin pixels after it (the current
 * delivery card's "Order details ›").
 */
fun View.buildLabel(str: String, @DrawableRes icon: Int, @ColorInt tint: Int, iconMargin: Int): CharSequence {
    val drawable = ContextCompat.getDrawable(context, icon)?.mutate() ?: return str
    DrawableCompat.setTint(drawable, tint)
    val inset = InsetDrawable(drawable, iconMargin, 0, 0, 0)
    inset.setBounds(0, 0, drawable.intrinsicWidth + iconMargin, drawable.intrinsicHeight)
    return SpannableStringBuilder(str).append(" ").apply {
        setSpan(ImageSpan(inset), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
