package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarMenuAnimListener extends AnimatorListenerAdapter{
    public final BottomAppBar bar;
    public BottomAppBarMenuAnimListener(final BottomAppBar bar){
        super();
        this.bar = bar;
    }

    /**
     * This works like the navigation listener, but it clears Y0. Every start still increments the
     * shared c1 count.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.y(bar);
        bar.Y0 = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bar.c1++;
    }
}
