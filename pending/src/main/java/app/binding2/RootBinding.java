package app.binding2;

import android.view.View;

/**
 * Wraps a single view, and b() returns exactly the view given.
 */
public final class RootBinding implements b3.a_2 {
    public final View root;

    @Override
    public final View b() {
        return this.root;
    }

    public RootBinding(View view) {
        this.root = view;
    }
}
