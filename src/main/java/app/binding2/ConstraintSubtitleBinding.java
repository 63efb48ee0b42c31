package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * getRoot() returns the ConstraintLayout held in withLockingExecutor. The single TextView is kept as
 * subtitle.
 */
public final class ConstraintSubtitleBinding implements ViewBinding {
    public final TextView subtitle;
    public final ConstraintLayout withLockingExecutor;

    @Override
    public final View getRoot() {
        return this.withLockingExecutor;
    }

    public ConstraintSubtitleBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.withLockingExecutor = constraintLayout;
        this.subtitle = textView;
    }
}
