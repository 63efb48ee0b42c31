/*
 * Tracks one menu animation on a BottomAppBar by reading and writing the bar's members by name
 * through Members, so the bar's start and end bookkeeping runs for this animator.
 */
package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.core.Members;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarMenuAnimListener extends AnimatorListenerAdapter{
    public final BottomAppBar bar;
    public BottomAppBarMenuAnimListener(final BottomAppBar bar){
        super();
        this.bar = bar;
    }

    /**
     * This works like the navigation listener, but it clears menuAnimator. Every start still
     * increments the shared animatingModeChangeCounter.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // dispatchAnimationEnd runs before menuAnimator is cleared, so during that call the field
        // still holds whatever it held when the animation ended.
        Members.call(BottomAppBar.class, bar, "dispatchAnimationEnd", new Class<?>[0]);
        Members.set(BottomAppBar.class, bar, "menuAnimator", null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The counter is read, unboxed as an int, and written back one higher, so 2 becomes 3;
        // this listener never lowers it.
        Members.set(BottomAppBar.class, bar, "animatingModeChangeCounter", (int) Members.get(BottomAppBar.class, bar, "animatingModeChangeCounter") + 1);
    }
}
