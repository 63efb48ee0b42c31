package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarNavAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public BottomAppBarNavAnimListener(final BottomAppBar bar){
        this.bar = bar;
    }

    /**
     * Each start increments the shared c1 count. The end calls BottomAppBar.y and then clears X0.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        BottomAppBar.y(bar);
         bar.X0 = null;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        bar.c1++;
    }
}
