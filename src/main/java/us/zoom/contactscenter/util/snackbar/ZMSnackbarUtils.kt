/*
 * Builds and styles a custom transient bottom bar whose content is an inflated ZMSnackbarView
 * layout, attached to a parent found by walking up from a given view. The companion's make finds
 * the parent and inflates the layout. It then wraps the layout in this class and applies default
 * text, width, gravity, white text, an 8 dp margin and a behavior that blocks swipe dismissal.
 * Each instance setter looks up the ZMSnackbarView inside the bar's view, changes one child (the
 * message, the root panel or the action button) and returns the same instance, so calls chain
 * before show. A setter that finds no ZMSnackbarView returns without changing anything.
 */
package us.zoom.contactscenter.util.snackbar

import android.graphics.Color
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.ContentViewCallback

import us.zoom.contactscenter.R
import us.zoom.contactscenter.util.DisplayUtil as DisplayUtils

/**
 * The constructor is private, so instances come from make, which passes the inflated
 * ZMSnackbarView both as the content view and as its ContentViewCallback.
 */
class ZMSnackbarUtils private constructor(
    group: ViewGroup,
    view: View,
    content: ContentViewCallback
) : BaseTransientBottomBar<ZMSnackbarUtils>(group, view, content) {
    /**
     * setAction sets this to true when it installs a listener and to false when it removes one.
     */
    private var actionEnabled = false

    private var cachedBackgroundColor = ZERO_CHAR

    /**
     * The base bar's own view is made transparent with zero padding, so the visible background,
     * size and margins come from snackbar_root inside the inflated layout.
     */
    init {
        getView().setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent))
        getView().setPadding(ZERO_CHAR, ZERO_CHAR, ZERO_CHAR, ZERO_CHAR)
    }

    /**
     * Resolves the string through the bar's context, then delegates to the CharSequence overload.
     */
    fun setText(@StringRes message: Int): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        return setText(getContext().getText(message))
    }

    /**
     * Besides coloring the message, this forces panel_message visible, so setting a color alone
     * also reveals the message area.
     */
    fun setTextColor(@ColorInt messageColor: Int): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val contentLayout = this@ZMSnackbarUtils.view
            .findViewById<us.zoom.contactscenter.util.snackbar.ZMSnackbarView>(R.id.zm_snackbar_view)
            ?: return this
        val messageView: TextView = contentLayout.findViewById(R.id.snackbar_message)
        messageView.setTextColor(messageColor)
        val messagePanel: View = contentLayout.findViewById(R.id.panel_message)
        messagePanel.visibility = View.VISIBLE
        return this
    }

    /**
     * Width is in pixels or a layout-params constant. The bar's params must be CoordinatorLayout
     * or FrameLayout params, which matches the two parent kinds findSuitableParent returns. make
     * passes -2, which Android layout params read as WRAP_CONTENT.
     */
    fun setWidth(width: Int): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val layoutParams = getView().layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            layoutParams.width = width
        } else {
            (layoutParams as FrameLayout.LayoutParams).width = width
        }
        // Assigning the params back makes the view request a new layout; changing the field alone
        // would not.
        getView().layoutParams = layoutParams
        return this
    }

    /**
     * Makes panel_message visible, so the message shows even if the layout starts with that panel
     * hidden.
     */
    fun setText(message: CharSequence): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val contentLayout = this@ZMSnackbarUtils.view
            .findViewById<us.zoom.contactscenter.util.snackbar.ZMSnackbarView>(R.id.zm_snackbar_view)
            ?: return this
        val messageView: TextView = contentLayout.findViewById(R.id.snackbar_message)
        messageView.text = message
        val messagePanel: View = contentLayout.findViewById(R.id.panel_message)
        messagePanel.visibility = View.VISIBLE
        return this
    }
    /**
     * The drawable goes on snackbar_root rather than on the bar's view, which init left
     * transparent.
     */
    fun setBackgroundResource(@DrawableRes resId: Int): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val contentLayout = this@ZMSnackbarUtils.view
            .findViewById<us.zoom.contactscenter.util.snackbar.ZMSnackbarView>(R.id.zm_snackbar_view)
            ?: return this
        val rootView: ViewGroup = contentLayout.findViewById(R.id.snackbar_root)
        rootView.apply {
            setBackgroundResource(resId)
            visibility = View.VISIBLE
        }
        return this
    }
    fun setBackgroundColor(@ColorInt backgroundColor: Int): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val contentLayout = this@ZMSnackbarUtils.view
            .findViewById<us.zoom.contactscenter.util.snackbar.ZMSnackbarView>(R.id.zm_snackbar_view)
            ?: return this
        val rootView: ViewGroup = contentLayout.findViewById(R.id.snackbar_root)
        rootView.apply {
            setBackgroundColor(backgroundColor)
            visibility = View.VISIBLE
        }
        return this
    }

    /**
     * Gravity is stored in the bar's layout params, and the same two parent param types as in
     * setWidth are required.
     */
    fun setGravity(gravity: Int): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val layoutParams = getView().layoutParams
        if (layoutParams is CoordinatorLayout.LayoutParams) {
            layoutParams.gravity = gravity
        } else {
            (layoutParams as FrameLayout.LayoutParams).gravity = gravity
        }
        getView().layoutParams = layoutParams
        return this
    }

    /**
     * Height is applied in raw pixels, unlike the margin setters, which convert from dp. A missing
     * snackbar_root is skipped through the safe call.
     */
    fun setHeight(height: Int): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val contentLayout = this@ZMSnackbarUtils.view
            .findViewById<us.zoom.contactscenter.util.snackbar.ZMSnackbarView>(R.id.zm_snackbar_view)
            ?: return this
        contentLayout.findViewById<ViewGroup>(R.id.snackbar_root)?.let { rootView ->
            rootView.layoutParams.let {
                it.height = height
                rootView.layoutParams = it
                rootView.visibility = View.VISIBLE
            }
        }
        return this
    }

    /**
     * Applies the same dp value to all four sides, converting each with DisplayUtils.dpToPx.
     * snackbar_root's params must be LinearLayout.LayoutParams, so its parent has to be a
     * LinearLayout.
     */
    fun setMargin(margin: Int): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val contentLayout = this@ZMSnackbarUtils.view
            .findViewById<us.zoom.contactscenter.util.snackbar.ZMSnackbarView>(R.id.zm_snackbar_view)
            ?: return this
        contentLayout.findViewById<ViewGroup>(R.id.snackbar_root)?.let { rootView ->
            rootView.layoutParams.let {
                (it as LinearLayout.LayoutParams).apply {
                    setMargins(
                        DisplayUtils.dpToPx(getContext(), margin.toFloat()),
                        DisplayUtils.dpToPx(getContext(), margin.toFloat()),
                        DisplayUtils.dpToPx(getContext(), margin.toFloat()),
                        DisplayUtils.dpToPx(getContext(), margin.toFloat())
                    )
                }
                rootView.layoutParams = it
            }
        }

        return this
    }

    /**
     * A null listener hides the action button and clears its click handler. A non-null listener
     * shows the button and wires it up. A later call replaces the earlier state.
     */
    fun setAction(
        clickListener: View.OnClickListener?
    ): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val contentLayout = this@ZMSnackbarUtils.view
            .findViewById<us.zoom.contactscenter.util.snackbar.ZMSnackbarView>(R.id.zm_snackbar_view)
            ?: return this
        val actionButton: ImageButton = contentLayout.findViewById(R.id.snackbar_action_btn)
        actionButton.let {
            if (clickListener == null) {
                actionEnabled = false
                it.visibility = View.GONE
                it.setOnClickListener(null)
            } else {
                actionEnabled = true
                it.visibility = View.VISIBLE
                // The wrapper hands the clicked view to onActionClick, which forwards it unchanged
                // to the caller's listener.
                it.setOnClickListener { v ->
                    onActionClick(clickListener, v)
                }
            }

        }

        return this
    }

    /**
     * Same effect as the Int overload, but the color list lets the message color follow view
     * states such as pressed or disabled.
     */
    fun setTextColor(messageColor: android.content.res.ColorStateList?): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val contentLayout = this@ZMSnackbarUtils.view
            .findViewById<us.zoom.contactscenter.util.snackbar.ZMSnackbarView>(R.id.zm_snackbar_view)
            ?: return this
        val messageView: TextView = contentLayout.findViewById(R.id.snackbar_message)
        messageView.setTextColor(
            messageColor
        )
        val messagePanel: View = contentLayout.findViewById(R.id.panel_message)
        messagePanel.visibility = View.VISIBLE
        return this
    }

    /**
     * TextView.textSize takes scaled pixels. Only the message view is made visible here, not
     * panel_message.
     */
    fun setTextSize(messageSize: Float): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val contentLayout = this@ZMSnackbarUtils.view
            .findViewById<us.zoom.contactscenter.util.snackbar.ZMSnackbarView>(R.id.zm_snackbar_view)
            ?: return this
        contentLayout.findViewById<TextView>(R.id.snackbar_message)?.let {
            it.textSize = messageSize
            it.visibility = View.VISIBLE
        }

        return this
    }

    /**
     * Shows the button even when no listener is set. A later setAction(null) hides it again, so
     * call order decides visibility.
     */
    fun setActionIcon(actionIcon: Drawable?): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val contentLayout = this@ZMSnackbarUtils.view
            .findViewById<us.zoom.contactscenter.util.snackbar.ZMSnackbarView>(R.id.zm_snackbar_view)
            ?: return this
        val actionButton: ImageButton = contentLayout.findViewById(R.id.snackbar_action_btn)
        actionButton.let {
            it.setImageDrawable(actionIcon)
            it.visibility = View.VISIBLE
        }

        return this
    }

    /**
     * Resource variant of setActionIcon, with the same visibility effect.
     */
    fun setActionIconRes(@DrawableRes actionIcon: Int): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val contentLayout = this@ZMSnackbarUtils.view
            .findViewById<us.zoom.contactscenter.util.snackbar.ZMSnackbarView>(R.id.zm_snackbar_view)
            ?: return this
        val actionButton: ImageButton = contentLayout.findViewById(R.id.snackbar_action_btn)
        actionButton.let {
            it.setImageResource(actionIcon)
            it.visibility = (View.VISIBLE)
        }
        return this
    }

    /**
     * Per-side margins in dp, converted with dpToPx. Like setMargin, it requires
     * LinearLayout.LayoutParams on snackbar_root.
     */
    fun setMargins(
        marginLeft: Int,
        marginTop: Int,
        marginRight: Int,
        marginBottom: Int
    ): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
        val contentLayout = this@ZMSnackbarUtils.view
            .findViewById<us.zoom.contactscenter.util.snackbar.ZMSnackbarView>(R.id.zm_snackbar_view)
            ?: return this
        contentLayout.findViewById<ViewGroup>(R.id.snackbar_root)?.let { rootView ->
            rootView.layoutParams.let {
                (it as LinearLayout.LayoutParams).apply {
                    setMargins(
                        DisplayUtils.dpToPx(getContext(), marginLeft.toFloat()),
                        DisplayUtils.dpToPx(getContext(), marginTop.toFloat()),
                        DisplayUtils.dpToPx(getContext(), marginRight.toFloat()),
                        DisplayUtils.dpToPx(getContext(), marginBottom.toFloat())
                    )
                }
                rootView.layoutParams = it
            }
        }

        return this
    }

    companion object {
        const val ZERO_BYTE = 0
        const val NEGATIVE_ONE = -1
        const val ZERO_CHAR = 0
        const val NEGATIVE_TWO = -2
        const val NINE = 9
        const val SIX = 6
        const val THREE = 3

        /**
         * Throws IllegalArgumentException through findSuitableParent when no usable parent exists
         * above the view.
         */
        fun make(
            view: View,
            text: CharSequence,
            duration: Int
        ): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
            val parent = findSuitableParent(view)
            // The layout is inflated with attachToRoot false because the base bar adds the view to
            // the parent itself when shown.
            val customView =
                LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.zm_snackbar_view, parent, false)
                        as us.zoom.contactscenter.util.snackbar.ZMSnackbarView

            val zmSnackbar = ZMSnackbarUtils(
                parent,
                customView,
                customView
            )

            zmSnackbar.setText(text) // Set the text
            zmSnackbar.setDuration(duration) // Set the duration
            zmSnackbar.setWidth(NEGATIVE_TWO) // Set the width
            zmSnackbar.setGravity(Gravity.CENTER_HORIZONTAL) // Set the gravity
            zmSnackbar.setTextColor(Color.parseColor("#FFFFFF")) // Set the text color
            // Eight dp on every side of snackbar_root.
            zmSnackbar.setMargin(8)

            // Prevent swipe on the BaseTransientBottomBar
            zmSnackbar.behavior = object : BaseTransientBottomBar.Behavior() {
                override fun canSwipeDismissView(child: View): Boolean = false
            }
            return zmSnackbar
        }

        /**
         * Resolves the string from the view's resources, then builds the bar exactly like the text
         * overload.
         */
        fun make(
            view: View,
            @StringRes resId: Int,
            duration: Int
        ): us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils {
            return make(view, view.getResources().getText(resId), duration)
        }

        /**
         * Walks from the view up through its ancestors. It returns the first CoordinatorLayout, or
         * the first FrameLayout whose id is android.R.id.content. Otherwise it returns the last
         * other FrameLayout seen. Example: a view inside FrameLayout A, inside LinearLayout L,
         * inside FrameLayout B (not content), inside a root with no match gives B. A null view
         * ends the loop at once and throws.
         */
        private fun findSuitableParent(view: View?): ViewGroup {
            var currentView = view
            var fallback: ViewGroup? = null
            do {
                if (currentView is CoordinatorLayout) {
                    return currentView
                } else if (currentView is FrameLayout) {
                    if (currentView.id == android.R.id.content) {
                        return currentView
                    } else {
                        // Overwritten at each higher FrameLayout, so the outermost one wins.
                        fallback = currentView
                    }
                }
                if (currentView != null) {
                    val parent = currentView.parent
                    // At the top of the hierarchy the parent is not a View, which ends the loop.
                    currentView = if (parent is View) parent else null
                }
            } while (currentView != null)
            // Reached only when the walk finds no CoordinatorLayout and no FrameLayout of any
            // kind.
            return fallback
                ?: throw IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.")
        }

        /**
         * Forwards the click, with the clicked view, to the listener captured by setAction.
         */
        private fun onActionClick(clickListener: View.OnClickListener, it: View) {
            clickListener.onClick(it)
        }
}
}
