/*
 * View binding for a RecyclerView inside a ConstraintLayout container, with optional top and
 * bottom views and an int kind. The static bind builds one from an inflated view, with both
 * optional views null and kind 0.
 */
package app.ui.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RecyclerBinding implements ViewBinding {

    /**
     * Stored as given; bind always sets it to 0.
     */
    public final int kind;

    public final ConstraintLayout container;

    /**
     * Typed as Object although built from a View. It is null when created through bind, as is
     * bottomView.
     */
    public final Object topView;

    public final RecyclerView recyclerView;

    public final Object bottomView;

    public RecyclerBinding(ConstraintLayout container, View topContainer, RecyclerView recyclerView, View bottomContainer, int kind) {
        this.kind = kind;
        this.container = container;
        this.topView = topContainer;
        this.recyclerView = recyclerView;
        this.bottomView = bottomContainer;
    }

    /**
     * Returns the same view as getRoot.
     */
    public ConstraintLayout getContainer() {
        return container;
    }

    @Override
    public View getRoot() {
        return container;
    }

    /** Binds res/layout/fragment_bridge_selection.xml: the list alone. */
    public static RecyclerBinding bind(View view) {
        // The cast throws ClassCastException unless the view is a ConstraintLayout. findViewById
        // yields null if no view with the recyclerView id is found there.
        return new RecyclerBinding((ConstraintLayout) view, null,
            view.findViewById(com.miroro.inhome.R.id.recyclerView), null, 0);
    }
}
