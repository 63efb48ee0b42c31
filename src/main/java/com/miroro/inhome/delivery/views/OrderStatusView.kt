/*
 * A vertical, white-backed LinearLayout that shows a delivery's progress as a row of status icons.
 * At construction it inflates order_status_view into itself and requires eleven named children. It
 * then collects every ImageView directly inside statusBar, in child order, into statusViews.
 * selectStatus walks that list once: icons before the chosen id are styled complete, the chosen
 * one as current, and those after it as not yet reached. Choosing the scheduled icon also spins it
 * one turn. Calls may repeat, since each call restyles every collected icon.
 */
package com.miroro.inhome.delivery.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import android.view.animation.LinearInterpolator as SpinInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.miroro.inhome.R
import views.OrderStatusViewBinding
import androidx.viewbinding.ViewBindings

class OrderStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defaultStyleAttr: Int = defaultStyle,
    defaultStyleResId: Int = 0
) : LinearLayout(context, attrs, defaultStyleAttr, defaultStyleResId) {

    companion object {
        /**
         * Default for defaultStyleAttr; 0 means no theme attribute supplies default styling.
         */
        const val defaultStyle = 0
    }

    /**
     * Filled only in init. It is declared above binding so it exists before init runs, since
     * Kotlin runs property initializers and init blocks in declaration order.
     */
    private val statusViews = mutableListOf<ImageView>()

    /**
     * Inflating with this as root attaches the layout to this view; a failed lookup throws before
     * init ever runs.
     */
    var binding: OrderStatusViewBinding = run {
        LayoutInflater.from(context).inflate(R.layout.order_status_view, this)
        // Each required child is looked up in turn; the id last tried names the missing one
        var missingId = R.id.complete
        val complete = ViewBindings.findChildViewById<android.view.View>(this, R.id.complete) as ImageView?
        if (complete != null) {
            missingId = R.id.deliveryStatus
            val deliveryStatus = ViewBindings.findChildViewById<android.view.View>(this, R.id.deliveryStatus) as TextView?
            if (deliveryStatus != null) {
                missingId = R.id.imageView
                // imageView through imageView4 are checked for presence only and kept as plain
                // View with no cast, so any view type passes.
                val imageView = ViewBindings.findChildViewById<android.view.View>(this, R.id.imageView)
                if (imageView != null) {
                    missingId = R.id.imageView2
                    val imageView2 = ViewBindings.findChildViewById<android.view.View>(this, R.id.imageView2)
                    if (imageView2 != null) {
                        missingId = R.id.imageView3
                        val imageView3 = ViewBindings.findChildViewById<android.view.View>(this, R.id.imageView3)
                        if (imageView3 != null) {
                            missingId = R.id.imageView4
                            val imageView4 = ViewBindings.findChildViewById<android.view.View>(this, R.id.imageView4)
                            if (imageView4 != null) {
                                missingId = R.id.inProgress
                                val inProgress = ViewBindings.findChildViewById<android.view.View>(this, R.id.inProgress) as ImageView?
                                if (inProgress != null) {
                                    missingId = R.id.onTheWay
                                    val onTheWay = ViewBindings.findChildViewById<android.view.View>(this, R.id.onTheWay) as ImageView?
                                    if (onTheWay != null) {
                                        missingId = R.id.placed
                                        val placed = ViewBindings.findChildViewById<android.view.View>(this, R.id.placed) as ImageView?
                                        if (placed != null) {
                                            missingId = R.id.scheduled
                                            val scheduled = ViewBindings.findChildViewById<android.view.View>(this, R.id.scheduled) as ImageView?
                                            if (scheduled != null) {
                                                missingId = R.id.statusBar
                                                val statusBar =
                                                    ViewBindings.findChildViewById<android.view.View>(this, R.id.statusBar) as ConstraintLayout?
                                                if (statusBar != null) {
                                                    // this fills the binding's root slot, followed by
                                                    // the eleven children in lookup order.
                                                    return@run OrderStatusViewBinding(
                                                        this,
                                                        complete,
                                                        deliveryStatus,
                                                        imageView,
                                                        imageView2,
                                                        imageView3,
                                                        imageView4,
                                                        inProgress,
                                                        onTheWay,
                                                        placed,
                                                        scheduled,
                                                        statusBar
                                                    )
                                                }
                                            }
                                        }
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
     * Runs after binding's initializer, so binding.statusBar is already set.
     */
    init {
        setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        orientation = LinearLayout.VERTICAL
        // Only direct children of statusBar that are ImageView are kept, in child order, and that
        // order fixes the before/after split in selectStatus. Other child types are skipped.
        binding.statusBar.children.filter { it is ImageView }.forEach { statusViews.add(it as ImageView) }
    }

    /**
     * Tints the icon with the color using SRC_IN, so the icon's opaque pixels take that color
     * while transparent areas stay clear. It then replaces the icon's background with the
     * drawable.
     */
    private fun applyStyle(
        view: ImageView,
        @ColorRes colorStyle: Int,
        @DrawableRes drawableStyle: Int
    ) {
        view.setColorFilter(ContextCompat.getColor(view.context, colorStyle), PorterDuff.Mode.SRC_IN)
        view.background = ContextCompat.getDrawable(view.context, drawableStyle)
    }

    /**
     * For example, with icons A, B, C in that order and viewId set to B's id, A is styled
     * complete, B current and C incomplete. An id matching no icon leaves the flag false, so every
     * icon is styled complete.
     */
    fun selectStatus(@IdRes viewId: Int) {
        // Turns true at the match and stays true for the rest of the loop.
        var remainingViewsWillBeInProgress = false
        for (view in statusViews) {
            if (view.id == viewId) {
                // Style: current status
                applyStyle(view, R.color.white, R.drawable.selected_circular_background)
                remainingViewsWillBeInProgress = true
                // rotationBy adds to the current rotation, so each call on scheduled spins it one
                // more full turn over 1000 ms at a constant rate.
                if (view.id == R.id.scheduled) {
                    view.animate()
                        .rotationBy(360f)
                        .setInterpolator(SpinInterpolator())
                        .setDuration(1000)
                        .start()
                }
            } else if (remainingViewsWillBeInProgress) {
                // Style: unselected or incomplete
                applyStyle(view, R.color.living_design_gray_100, R.drawable.circular_background)
            } else {
                // Style: complete
                applyStyle(view, R.color.black, R.drawable.completed_circular_background)
            }
        }
    }

}
