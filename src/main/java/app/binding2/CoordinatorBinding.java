package app.binding2;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * getRoot() returns the layout given to the constructor as this binding's root.
 */
public final class CoordinatorBinding implements androidx.viewbinding.ViewBinding {
    public final CoordinatorLayout root;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public CoordinatorBinding(CoordinatorLayout coordinatorLayout) {
        this.root = coordinatorLayout;
    }

    public static CoordinatorBinding bind(View view) {
        return new CoordinatorBinding((CoordinatorLayout) view);
    }
}
