package ui.bottomappbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import app.core.Members;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomappbar.MenuTranslateRunnable;

public class MenuAnimEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public final ActionMenuView menuView;
    public final int menuGravity;
    public final boolean animate;
    public boolean cancelled;

    public MenuAnimEndListener(final BottomAppBar bar, final ActionMenuView actionMenu, final int menuGravity, final boolean animate){
        super();
        this.bar = bar;
        this.menuView = actionMenu;
        this.menuGravity = menuGravity;
        this.animate = animate;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // This is set once and never reset, so a cancelled run skips the menu swap and the
        // translation.
        cancelled = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        if (!cancelled) {
            // A nonzero pendingMenuResId marks a pending menu. It is zeroed before the rebuild, so the same menu
            // is not applied twice.
            int menuToApply = (int) Members.get(BottomAppBar.class, bar, "pendingMenuResId");
            final boolean updatingMenu = menuToApply != 0;
            if (updatingMenu) {
                Members.set(BottomAppBar.class, bar, "pendingMenuResId", 0);
                bar.getMenu().clear();
                bar.inflateMenu(menuToApply);
            }
            final MenuTranslateRunnable runnable = new MenuTranslateRunnable(bar,menuView,menuGravity,animate);
            // When the menu was rebuilt, post the translation so the menu view is laid out first;
            // otherwise translate right away.
            if (updatingMenu) {
                menuView.post(runnable);
            } else {
                runnable.run();
            }
        }
    }
}
