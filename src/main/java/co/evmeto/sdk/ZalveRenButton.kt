/*
 * A horizontally centered LinearLayout that inflates its own child layout once at construction and
 * keeps the text view from it, so the text can be removed later without re-inflating.
 */
package co.evmeto.sdk

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A button-like view with text that can optionally be hidden.
 */
class ZalveRenButton @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val textView: TextView

    init {
        // Passing this as the root attaches the inflated views as children, which the lookup below
        // depends on.
        LayoutInflater.from(getContext()).inflate(R.layout.level_sdk_button_contents, this)
        gravity = Gravity.CENTER_HORIZONTAL
        textView = findViewById(R.id.level_sdk_button_text)
    }

    /**
     * Hides the button's text
     */
    fun hideText() {
        // GONE, unlike INVISIBLE, also frees the text's layout space.
        textView.visibility = GONE
    }

}
