/*
 * View binding for an item layout with a ConstraintLayout root that exposes its title text and
 * action button. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView titleText;

    public final Button actionButton;

    /**
     * Arguments are positional. titleText must come before the button, and subtitleText and
     * detailText share a type, so their order matters to callers.
     */
    public ItemBinding(ConstraintLayout rootView, TextView titleText, Button actionButton, TextView subtitleText, TextView detailText, ImageView iconImage) {
        this.root = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
