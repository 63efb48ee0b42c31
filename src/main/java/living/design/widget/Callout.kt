package living.design.widget

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.TextView
import com.miroro.inhome.R
import living.design.widget.support.Arrow

/**
 * A Callout uses a tooltip to display brief information or tips. They typically contain a text label.
 */
public abstract class Callout protected constructor() : FrameLayout(null) {

    /**
     * The enumerated anchor position of the `Callout`.
     */
    public enum class Position {
        /**
         * Indicates that the anchor is to the left of the `Callout`.
         */
        LEFT_OF,

        /**
         * Indicates that the anchor is above the `Callout`.
         */
        ABOVE,

        /**
         * Indicates that the anchor is to the right of the `Callout`.
         */
        RIGHT_OF,

        /**
         * Indicates that the anchor is below the `Callout`.
         */
        BELOW,
    }

    /**
     * Must be assigned before it is invoked; reading it while unset throws.
     */
    public lateinit var onDismissClick: () -> Unit

    /**
     * Returns the text label.
     */
    /**
     * Sets the text label.
     */
    public var text: CharSequence?
        get() = findViewById<TextView>(R.id.design_callout_text).text
        set(value) {
            findViewById<TextView>(R.id.design_callout_text).text = value
        }

    public lateinit var arrow: Arrow

    public val fixedWidth: Int
        get() = 0

    public abstract val anchorView: View?
    internal lateinit var anchorPosition: Position
    public val arrowOffset: Int
        get() = 0
    public val container: ViewGroup?
        get() = null

    override fun getParentForAccessibility(): ViewParent? {
        // Accessibility services see the callout as part of the anchor's parent; without an anchor
        // the normal parent is used.
        return anchorView?.parentForAccessibility ?: super.getParentForAccessibility()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Always throws once the base inflate step finishes, so any Callout declared in a layout
        // fails; it has to be built in code.
        throw IllegalArgumentException("Callout cannot be added in XML, it must be added programmatically ")
    }
}
