package living.design.widget

import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import util.hideView

/**
 * A Scroll Callout provides additional information about an object. They are always anchored to a specific location on the page.
 * When the anchored object is no longer visible (via scrolling) then the scroll callout is no longer visible as well.
 */
public class ScrollCallout : Callout(), CoordinatorLayout.AttachedBehavior {
    /**
     * Returns the id of the anchor view.
     */
    public val anchorViewId: Int
        get() = 0

    override fun getBehavior(): CoordinatorLayout.Behavior<*> = CalloutScrollViewBehavior()

    /**
     * The default behavior for [ScrollCallout].
     *
     * Adjusts the position of the scroll callout if it's not initially in view.
     */
    public class CalloutScrollViewBehavior : CalloutBaseBehavior() {
        // Reused buffers for getLocationOnScreen, so no arrays are allocated on each dependency
        // change.
        private val anchorLocation = IntArray(2)
        private val parentLocation = IntArray(2)
        override fun updatePosition(parent: CoordinatorLayout, callout: ScrollCallout, dependency: View) {

            if (callout.top <= 0) {
                val parentScroll = computeAnchorOffset(parent, dependency)
                // if the top of the view is above the top of the visible area
                // if the callout's position is above the anchor then we need to compute difference between the bottom
                // of the callout's location and then the anchor inside
                // if the callout's position is below the anchor then we just need to compute the difference between the top

                val translationY = when (callout.anchorPosition) {
                    // Centres the callout on the anchor: height 100, anchor 40 tall at offset 20
                    // gives 50 - (20 + 20) = 10.
                    Callout.Position.LEFT_OF -> callout.measuredHeight / 2 - (dependency.height / 2 + parentScroll)
                    Callout.Position.ABOVE -> callout.measuredHeight - parentScroll
                    Callout.Position.RIGHT_OF -> callout.measuredHeight / 2 - (dependency.height / 2 + parentScroll)
                    Callout.Position.BELOW -> -parentScroll - dependency.height
                }
                // A zero result leaves any existing container translation untouched.
                if (0 != translationY) {
                    callout.container!!.translationY = -translationY.toFloat()

                }
            } else if (callout.bottom >= parent.height) {
                // How far the anchor sits past the parent's bottom edge, e.g. offset 900 in an
                // 800-high parent gives 100.
                val yShift = computeAnchorOffset(parent, dependency) - parent.height
                val translationY: Int
                // if the bottom of the view is below the bottom of the visible area
                when (callout.anchorPosition) {
                    Callout.Position.LEFT_OF,
                    Callout.Position.RIGHT_OF -> translationY = dependency.height / 2 + callout.measuredHeight / 2 + yShift
                    Callout.Position.ABOVE -> translationY = yShift
                    Callout.Position.BELOW -> translationY = callout.measuredHeight + dependency.height + yShift
                }
                if (0 != translationY) {
                    callout.container!!.translationY = translationY.toFloat()

                }
            } else if (0.0f != callout.container!!.translationY) {
                callout.container!!.translationY = 0.0f

            }
        }

        // Vertical distance in pixels from the parent's top to the anchor's top; negative when the
        // anchor has scrolled above the parent.
        private fun computeAnchorOffset(parent: CoordinatorLayout, dependency: View): Int {
            dependency.getLocationOnScreen(anchorLocation)
            parent.getLocationOnScreen(parentLocation)
            return anchorLocation[1] - parentLocation[1]
        }
    }

    /**
     * A behavior for [ScrollCallout].
     *
     * Hides the scroll callout when it is outside the parent's bounds.
     */
    public class CalloutHideBehavior : CalloutBaseBehavior() {
        override fun updatePosition(parent: CoordinatorLayout, callout: ScrollCallout, dependency: View) {

            // Touching either edge hides both the callout and its anchor; the branch below
            // shows both again.
            if (callout.top <= 0) {
                callout.visibility = View.INVISIBLE
                dependency.hideView()

            } else if (callout.bottom >= parent.height) {
                callout.visibility = View.INVISIBLE
                dependency.hideView()

            } else {
                callout.visibility = View.VISIBLE
                dependency.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The base behavior for [ScrollCallout].
     *
     * Lets subclasses update to the position with [updatePosition].
     */
    public abstract class CalloutBaseBehavior : CoordinatorLayout.Behavior<View>() {
        override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            // Assumes the child is a ScrollCallout with CoordinatorLayout params; any other child
            // throws ClassCastException.
            val calloutParams = (child as ScrollCallout).layoutParams as CoordinatorLayout.LayoutParams
            val anchorId = calloutParams.anchorId
            // Only the view whose id equals the params' anchor id counts as a dependency.
            return anchorId == dependency.id
        }

        override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
            val calloutView = child as ScrollCallout
            updatePosition(parent, calloutView, dependency)
            // Returning true tells CoordinatorLayout the child's position may have changed.
            return true
        }

        protected abstract fun updatePosition(parent: CoordinatorLayout, child: ScrollCallout, dependency: View)

        override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
            val callout = child as ScrollCallout
            super.onDependentViewRemoved(parent, callout, dependency)
            // Removing the anchor also removes the callout from its parent, so it never outlives
            // the anchor.
            callout.anchorView?.hideView()
            (callout.parent as? ViewGroup)?.removeView(callout)
        }
    }

    /**
     * Returns the anchor view found by id in the parent, if the parent is a ViewGroup.
     */
    override val anchorView: View?
        get() {
            // Searches the parent's descendants by anchorViewId; null when the parent is not a
            // ViewGroup.
            val parent = parent
            return (parent as? ViewGroup)?.findViewById(anchorViewId)
        }
}
