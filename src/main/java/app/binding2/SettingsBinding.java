/*
 * Inflates the settings screen and binds its list, toolbar and logo. inflate() creates the layout
 * unattached, adds it to the parent when asked, then looks up three required children in a fixed
 * order. The first child not found aborts with a NullPointerException naming its resource id, and
 * getRoot() returns the inflated CoordinatorLayout.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.miroro.inhome.R;

public final class SettingsBinding implements ViewBinding {
    public final RecyclerView list;
    public final ImageView logo;
    public final CoordinatorLayout onBackPressed;
    public final Toolbar toolbar;

    @Override
    public final View getRoot() {
        return this.onBackPressed;
    }

    public SettingsBinding(CoordinatorLayout coordinatorLayout, CoordinatorLayout coordinatorLayout2, RecyclerView recyclerView, Toolbar toolbar, ImageView imageView) {
        this.onBackPressed = coordinatorLayout;
        this.list = recyclerView;
        this.toolbar = toolbar;
        this.logo = imageView;
    }

    public static SettingsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The inflated root must be a CoordinatorLayout; it is passed as both coordinator
        // arguments of the constructor.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) inflate;
        // Tracks which required view is missing for the error message
        int missingId = R.id.settings;
        // Each lookup runs only if the one before it succeeded, and missingId is advanced before
        // each, so it names the first view not found. For example, with the list and toolbar
        // present but no logo, it holds the logo's id.
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.settings);
        if (recyclerView != null) {
            missingId = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate, R.id.toolbar);
            if (toolbar != null) {
                missingId = R.id.walmartLogo;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.walmartLogo);
                if (imageView != null) {
                    return new SettingsBinding(coordinatorLayout, coordinatorLayout, recyclerView, toolbar, imageView);
                }
            }
        }
        // Reached only when a lookup returned null. If attachToParent was true, the view has
        // already been added to the parent by this point.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
