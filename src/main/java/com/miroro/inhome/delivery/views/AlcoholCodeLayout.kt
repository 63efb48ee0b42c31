/*
 * A ConstraintLayout that inflates alcohol_code_layout into itself at construction. It exposes its
 * single codeTextView through a ViewTextHolder binding and throws if that child is absent.
 */
package com.miroro.inhome.delivery.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.miroro.inhome.R
import views.ViewTextHolder
import androidx.viewbinding.ViewBindings

class AlcoholCodeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defaultStyleAttr: Int = 0,
    defaultStyleResId: Int = 0
) : ConstraintLayout(context, attrs, defaultStyleAttr, defaultStyleResId) {

    /**
     * Runs once, during construction. Inflating with this as root attaches the layout's views to
     * this view before the lookup.
     */
    var binding: ViewTextHolder = run {
        LayoutInflater.from(context).inflate(R.layout.alcohol_code_layout, this)
        val codeTextView = ViewBindings.findChildViewById<android.view.View>(this, R.id.codeTextView) as TextView?
        if (codeTextView == null) {
            val resourceName = resources.getResourceName(R.id.codeTextView)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        ViewTextHolder(this, codeTextView)
    }

}
