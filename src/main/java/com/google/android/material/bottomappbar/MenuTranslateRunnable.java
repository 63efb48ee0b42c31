/*
 * Runnable that sets an ActionMenuView's horizontal translation to the offset its BottomAppBar
 * computes for the stored gravity and animate flag.
 */
package com.google.android.material.bottomappbar;

import androidx.appcompat.widget.ActionMenuView;


public class MenuTranslateRunnable implements Runnable {
    public final BottomAppBar bar;
    public final ActionMenuView view;
    public final int gravity;
    public final boolean animate;
    public MenuTranslateRunnable(final BottomAppBar bar, final ActionMenuView terminalMenuView, final int gravity, final boolean animate){
        this.bar = bar;
        this.view = terminalMenuView;
        this.gravity = gravity;
        this.animate = animate;
    }

    @Override
    public void run() {
        // The offset is computed when run, not when built, so a posted instance uses the view's
        // state at that later time.
        this.view.setTranslationX(bar.getActionMenuViewTranslationX(view,gravity,animate));
    }
}
