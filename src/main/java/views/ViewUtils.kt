package views

import android.view.View
import android.view.ViewGroup

/**
 * Window-inset helpers for screens that draw behind the status and navigation bars: the container
 * is laid out full screen, and the bars' insets come back as padding or margin on the views that
 * must stay clear of them.
 */
object ViewUtils {
    /** Lets the container draw behind the system bars; its inset listener then places the content. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun configure(container: View) {
        container.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    @JvmStatic
    fun prepareContainer(container: View) = configure(container)

    @JvmStatic
    fun setupInsets(container: View) = configure(container)

    @JvmStatic
    fun prepareForInsets(container: View) = configure(container)

    /** Top padding of the given height, the other sides kept. */
    @JvmStatic
    fun applyTopInset(view: View, top: Int) = view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)

    @JvmStatic
    fun applyInset(view: View, top: Int) = applyTopInset(view, top)

    /** Bottom padding of the given height, the other sides kept. */
    @JvmStatic
    fun applyBottomInset(view: View, bottom: Int) = view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)

    /** Top margin of the given height; the view must sit in a layout with margins. */
    @JvmStatic
    fun setTopMargin(view: View, top: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = top
        view.layoutParams = params
    }
}

fun View.setTopMargin(top: Int) = ViewUtils.setTopMargin(this, top)

/** The container draws behind the system bars (ViewUtils.configure). */
fun View.setUpLayout() = ViewUtils.configure(this)

fun View.applyEdgeToEdge() = ViewUtils.configure(this)

/** Asks for the window insets again once the view is attached, so its inset listener runs. */
fun View.requestApplyInsetsWhenAttached() {
    if (isAttachedToWindow) requestApplyInsets()
    else addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            v.removeOnAttachStateChangeListener(this)
            v.requestApplyInsets()
        }

        override fun onViewDetachedFromWindow(v: View) = Unit
    })
}

fun View.setupInsets() = ViewUtils.configure(this)

fun prepareView(container: View) = ViewUtils.configure(container)
