/*
 * Container that inflates the stripe layout into itself and exposes the stripe view plus a list
 * where callers register animators. Removing any child cancels every registered animator.
 */
package com.miroro.inhome.lock.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.miroro.inhome.R

class LockStripes @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val stripe: View
    val animators: MutableList<ValueAnimator> = ArrayList()

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.lock_stripes, this, true)
            .run {
                val stripeTopGuide = findViewById<Guideline>(R.id.stripeTopGuide)
                stripe = findViewById(R.id.stripe)
            }
    }

    /**
     * Fires for each removed child, not only the stripe. The list is never emptied, so later
     * removals cancel the same animators again.
     */
    override fun onViewRemoved(view: View?) {
        super.onViewRemoved(view)
        for (animator in animators) {
            animator.cancel()
        }
    }
}
