package app.binding2;

import android.view.View;

public final class DividerBinding implements b3.a_2 {
    public final View footer;
    public final View withLockingExecutor;

    @Override
    public final View b() {
        return this.withLockingExecutor;
    }

    /**
     * The first view is the root returned by b(), and the second becomes footer.
     */
    public DividerBinding(View view, View view2) {
        this.withLockingExecutor = view;
        this.footer = view2;
    }
}
