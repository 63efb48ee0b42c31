/*
 * Card view built on BaseCard, passing a theme attribute as its default style.
 */
package living.design.widget

import android.content.Context
import android.util.AttributeSet
import card.BaseCard
import com.miroro.inhome.R

open class Card @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : BaseCard(context, attrs, R.attr.walmartCard)
