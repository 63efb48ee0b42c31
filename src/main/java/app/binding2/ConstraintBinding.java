/*
 * Groups a ConstraintLayout screen with a plain view and a spinner, so callers can reach them
 * through public final fields, and getRoot() exposes the layout. Nothing here inflates or looks up
 * views, so whoever builds the binding must pass views already found.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import living.design.widget.Spinner;

/**
 * getRoot() returns the ConstraintLayout, and loader and view are kept for callers.
 */
public final class ConstraintBinding implements ViewBinding {
    public final Spinner loader;
    public final View view;
    public final ConstraintLayout withLockingExecutor;

    @Override
    public final View getRoot() {
        return this.withLockingExecutor;
    }

    public ConstraintBinding(ConstraintLayout constraintLayout, View view, Spinner spinner, FragmentContainerView fragmentContainerView) {
        this.withLockingExecutor = constraintLayout;
        this.view = view;
        this.loader = spinner;
    }
}
