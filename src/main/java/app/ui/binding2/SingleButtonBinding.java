/*
 * View binding for a layout with a ConstraintLayout root and a single action button. getRoot
 * returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SingleButtonBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final Button actionButton;

    /**
     * rootView must come first, because it, not the third container argument, is what getRoot
     * returns.
     */
    public SingleButtonBinding(ConstraintLayout rootView, Button actionButton, ConstraintLayout container) {
        this.root = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
