package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * b() returns the ConstraintLayout held in withLockingExecutor. The single TextView is kept as
 * subtitle.
 */
public final class ConstraintSubtitleBinding implements b3.a_2 {
    public final TextView subtitle;
    public final ConstraintLayout withLockingExecutor;

    @Override
    public final View b() {
        return this.withLockingExecutor;
    }

    public ConstraintSubtitleBinding(ConstraintLayout constraintLayout, TextView textView) {
        this.withLockingExecutor = constraintLayout;
        this.subtitle = textView;
    }
}
