package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;

public final class DividerBinding implements ViewBinding {
    public final View footer;
    public final View withLockingExecutor;

    @Override
    public final View getRoot() {
        return this.withLockingExecutor;
    }

    /**
     * The first view is the root returned by getRoot(), and the second becomes footer.
     */
    public DividerBinding(View view, View view2) {
        this.withLockingExecutor = view;
        this.footer = view2;
    }
}
