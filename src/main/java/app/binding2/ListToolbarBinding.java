/*
 * Binds a list screen: the outer CoordinatorLayout is the root returned by getRoot(), and the
 * RecyclerView and Toolbar are kept as list and toolbar for callers to set up. All seven views
 * arrive positionally from the caller.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class ListToolbarBinding implements ViewBinding {
    public final RecyclerView list;
    public final CoordinatorLayout onBackPressed;
    public final Toolbar toolbar;

    @Override
    public final View getRoot() {
        return this.onBackPressed;
    }

    public ListToolbarBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, RecyclerView recyclerView, Button button, CoordinatorLayout coordinatorLayout2, Toolbar toolbar) {
        this.onBackPressed = coordinatorLayout;
        this.list = recyclerView;
        this.toolbar = toolbar;
    }
}
