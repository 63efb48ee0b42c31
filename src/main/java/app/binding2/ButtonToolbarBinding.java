/*
 * Holds one toolbar screen's views in public final fields. The constructor keeps four of its ten
 * positional arguments, and getRoot() hands back the outer CoordinatorLayout. The binding has no
 * inflate or bind step, so callers pass views they have already found.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.miroro.inhome.settings.bridge.WaveView;

/**
 * getRoot() returns the first CoordinatorLayout, held in the field named onBackPressed.
 */
public final class ButtonToolbarBinding implements ViewBinding {
    public final Button button;
    public final TextView label;
    public final CoordinatorLayout onBackPressed;
    public final Toolbar toolbar;

    @Override
    public final View getRoot() {
        return this.onBackPressed;
    }

    /**
     * Arguments are matched only by position. Two CoordinatorLayouts and two ImageViews share a
     * type, so swapped arguments still compile but would bind the wrong views.
     */
    public ButtonToolbarBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, ImageView imageView, ConstraintLayout constraintLayout, TextView textView, Button button, CoordinatorLayout coordinatorLayout2, Toolbar toolbar, WaveView waveView, ImageView imageView2) {
        this.onBackPressed = coordinatorLayout;
        this.label = textView;
        this.button = button;
        this.toolbar = toolbar;
    }
}
