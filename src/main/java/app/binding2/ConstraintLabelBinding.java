package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a root ConstraintLayout and one label. getRoot() returns the layout, stored under
 * withLockingExecutor.
 */
public final class ConstraintLabelBinding implements androidx.viewbinding.ViewBinding {
    public final TextView label;
    public final ConstraintLayout withLockingExecutor;

    @Override
    public final View getRoot() {
        return this.withLockingExecutor;
    }

    public ConstraintLabelBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.withLockingExecutor = constraintLayout;
        this.label = textView;
    }
}
