package app.binding2;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binds a ConstraintLayout root and one button. getRoot() returns the layout, not the button.
 */
public final class ConstraintButtonBinding implements androidx.viewbinding.ViewBinding {
    public final Button button;
    public final ConstraintLayout withLockingExecutor;

    @Override
    public final View getRoot() {
        return this.withLockingExecutor;
    }

    public ConstraintButtonBinding(ConstraintLayout constraintLayout, Button button) {
        this.withLockingExecutor = constraintLayout;
        this.button = button;
    }
}
