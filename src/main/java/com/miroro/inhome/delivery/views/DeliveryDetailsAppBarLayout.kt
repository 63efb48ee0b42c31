/*
 * An AppBarLayout for delivery details that inflates its layout into itself while it is
 * constructed. At that point it binds six required children, registers an offset listener and
 * styles the collapsing toolbar. Any absent child stops construction with an exception naming its
 * id. Afterwards, setDelivery picks a title string from the delivery's fulfillment type, and
 * setTitle writes that same string to both fulfillmentTitle and toolbarTitle.
 */
package com.miroro.inhome.delivery.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.miroro.inhome.R
import delivery.DeliveryDetailsOffsetListener as AppBarOffsetListener
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.data.models.FulfillmentType
import views.DeliveryDetailsAppBarBinding
import androidx.viewbinding.ViewBindings

class DeliveryDetailsAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defaultStyleAttr: Int = defaultStyle
) : AppBarLayout(context, attrs, defaultStyleAttr) {

    companion object {
        /**
         * 0 as the default style attribute means no theme attribute is consulted for defaults.
         */
        const val defaultStyle = 0
    }

    /**
     * Built once, during construction. return@run leaves the run block with the finished binding,
     * and only a failed lookup falls through to the throw below.
     */
    var binding: DeliveryDetailsAppBarBinding = run {
        LayoutInflater.from(context).inflate(R.layout.delivery_details_app_bar_layout, this)
        // Each required child is looked up in turn; the id last tried names the missing one
        var missingId = R.id.backArrow
        val backArrow = ViewBindings.findChildViewById<android.view.View>(this, R.id.backArrow) as ImageView?
        if (backArrow != null) {
            missingId = R.id.collapsing_toolbar
            val collapsingToolbar = ViewBindings.findChildViewById<android.view.View>(this, R.id.collapsing_toolbar) as CollapsingToolbarLayout?
            if (collapsingToolbar != null) {
                missingId = R.id.fulfillmentTitle
                val fulfillmentTitle = ViewBindings.findChildViewById<android.view.View>(this, R.id.fulfillmentTitle) as TextView?
                if (fulfillmentTitle != null) {
                    missingId = R.id.receiptIcon
                    val receiptIcon = ViewBindings.findChildViewById<android.view.View>(this, R.id.receiptIcon) as ImageView?
                    if (receiptIcon != null) {
                        missingId = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<android.view.View>(this, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            missingId = R.id.toolbarTitle
                            val toolbarTitle = ViewBindings.findChildViewById<android.view.View>(this, R.id.toolbarTitle) as TextView?
                            if (toolbarTitle != null) {
                                return@run DeliveryDetailsAppBarBinding(
                                    this,
                                    backArrow,
                                    collapsingToolbar,
                                    fulfillmentTitle,
                                    receiptIcon,
                                    toolbar,
                                    toolbarTitle
                                ).apply {
                                    // Within apply, this is the new binding, so the listener
                                    // receives both the binding and this layout. It is registered
                                    // only here, when binding is first built.
                                    this@DeliveryDetailsAppBarLayout.addOnOffsetChangedListener(
                                        AppBarOffsetListener(this, this@DeliveryDetailsAppBarLayout)
                                    )
                                    // Styled once, at construction. setTitle later changes only
                                    // the text views and leaves these scrim and title-appearance
                                    // settings in place.
                                    collapsingToolbar.apply {
                                        setContentScrimResource(R.color.white)
                                        setStatusBarScrimResource(R.color.white)
                                        setBackgroundResource(R.color.white)
                                        setExpandedTitleTextAppearance(R.style.TransparentText)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Both text views get the same string resource; an id with no string behind it makes setText
     * throw Resources.NotFoundException.
     */
    fun setTitle(@StringRes stringRes: Int) {
        binding.run {
            fulfillmentTitle.setText(stringRes)
            toolbarTitle.setText(stringRes)
        }
    }

    /** The title of the delivery shown: a return, or an order. */
    fun setDelivery(delivery: Delivery) {
        // Only FulfillmentType.Return gives fulfillmentTypeReturn; every other fulfillment type
        // falls to fulfillmentTypeOrder.
        setTitle(if (delivery.fulfillment_type is FulfillmentType.Return) R.string.fulfillmentTypeReturn else R.string.fulfillmentTypeOrder)
    }
}
