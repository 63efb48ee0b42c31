package app.binding2;

import android.view.View;

/**
 * Wraps a single view, and getRoot() returns exactly the view given.
 */
public final class RootBinding implements androidx.viewbinding.ViewBinding {
    public final View root;

    @Override
    public final View getRoot() {
        return this.root;
    }

    public RootBinding(View view) {
        this.root = view;
    }
}
