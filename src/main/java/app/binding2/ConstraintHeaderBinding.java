/*
 * Wraps a header row: the ConstraintLayout is the root returned by getRoot(), and the first
 * TextView is exposed as label.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintHeaderBinding implements ViewBinding {
    public final TextView label;
    public final ConstraintLayout withLockingExecutor;

    @Override
    public final View getRoot() {
        return this.withLockingExecutor;
    }

    /**
     * Argument order decides which TextView becomes label: the first one is kept, not the second.
     */
    public ConstraintHeaderBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2) {
        this.withLockingExecutor = constraintLayout;
        this.label = textView;
    }
}
