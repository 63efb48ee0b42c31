/*
 * View binding rooted at a ConstraintLayout that stores the root and a RecyclerView. The inner
 * container layout passed to the constructor is not kept.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerHolder implements ViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView recycler;

    public RecyclerHolder(ConstraintLayout constraintLayout2, RecyclerView recyclerView, ConstraintLayout containerLayout) {
        this.root = constraintLayout2;
        this.recycler = recyclerView;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
