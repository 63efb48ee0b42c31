package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * b() returns the first CoordinatorLayout, held in the field named onBackPressed.
 */
public final class DetailBinding implements b3.a_2 {
    public final ConstraintLayout content;
    public final CoordinatorLayout onBackPressed;
    public final Button button;
    public final Toolbar toolbar;

    @Override
    public final View b() {
        return this.onBackPressed;
    }

    /**
     * Only the root coordinator, content layout, button and toolbar are stored. Both images, both
     * TextViews, the app bar and the second coordinator are not.
     */
    public DetailBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout, Button button, TextView textView, TextView textView2, CoordinatorLayout coordinatorLayout2, Toolbar toolbar) {
        this.onBackPressed = coordinatorLayout;
        this.content = constraintLayout;
        this.button = button;
        this.toolbar = toolbar;
    }
}
