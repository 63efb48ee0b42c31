/*
 * Tracks one mode animation on a BottomAppBar by changing the bar's members by name through
 * Members, sharing the counter that the menu listener also raises.
 */
package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.core.Members;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarNavAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public BottomAppBarNavAnimListener(final BottomAppBar bar){
        this.bar = bar;
    }

    /**
     * Each start increments the shared animatingModeChangeCounter. The end calls dispatchAnimationEnd
     * and then clears modeAnimator.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // dispatchAnimationEnd runs while modeAnimator still holds its old value; it is set to
        // null only afterward.
        Members.call(BottomAppBar.class, bar, "dispatchAnimationEnd", new Class<?>[0]);
         Members.set(BottomAppBar.class, bar, "modeAnimator", null);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Read, unbox as int, add one, write back: a counter of 0 becomes 1.
        Members.set(BottomAppBar.class, bar, "animatingModeChangeCounter", (int) Members.get(BottomAppBar.class, bar, "animatingModeChangeCounter") + 1);
    }
}
