/*
 * Binds a detail screen's root, content layout, button and toolbar. inflate() builds the layout
 * unattached, adds it to the parent when asked, then passes the root to bind(). bind() finds three
 * children by id and hands them to the constructor with the root, which getRoot() later returns.
 */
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
 * getRoot() returns the first CoordinatorLayout, held in the field named onBackPressed.
 */
public final class DetailBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout content;
    public final CoordinatorLayout onBackPressed;
    public final Button button;
    public final Toolbar toolbar;

    @Override
    public final View getRoot() {
        return this.onBackPressed;
    }

    public DetailBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, ImageView imageView, ImageView imageView2, ConstraintLayout constraintLayout, Button button, TextView textView, TextView textView2, CoordinatorLayout coordinatorLayout2, Toolbar toolbar) {
        this.onBackPressed = coordinatorLayout;
        this.content = constraintLayout;
        this.button = button;
        this.toolbar = toolbar;
    }

    /** Binds the views this binding keeps (res/layout/fragment_wifi_settings_home.xml). */
    public static DetailBinding bind(View view) {
        // findViewById searches the root and its descendants, and no missing-view check follows,
        // so an absent id leaves that field null instead of throwing. The root itself must be a
        // CoordinatorLayout or the cast throws ClassCastException.
        return new DetailBinding((CoordinatorLayout) view, null, null, null,
            view.findViewById(com.miroro.inhome.R.id.content), view.findViewById(com.miroro.inhome.R.id.button),
            null, null, null, view.findViewById(com.miroro.inhome.R.id.toolbar));
    }

    public static DetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attach) {
        // Inflating with false returns the screen's own root; attaching happens by hand below and
        // then requires a non-null parent.
        View root = inflater.inflate(com.miroro.inhome.R.layout.fragment_wifi_settings_home, parent, false);
        if (attach) {
            parent.addView(root);
        }
        return bind(root);
    }
}
