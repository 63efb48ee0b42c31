package card

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/**
 * The design system's card surface; the style comes from the theme attribute the subclass names.
 */
open class BaseCard(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    MaterialCardView(context, attrs, defStyleAttr)
