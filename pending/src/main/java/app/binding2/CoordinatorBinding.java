package app.binding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * b() returns the layout given to the constructor as this binding's root.
 */
public final class CoordinatorBinding implements b3.a_2 {
    public final CoordinatorLayout root;

    @Override
    public final View b() {
        return this.root;
    }

    public CoordinatorBinding(CoordinatorLayout coordinatorLayout) {
        this.root = coordinatorLayout;
    }
}
