/*
 * View binding for a layout with a ConstraintLayout root that exposes its title text and action
 * button. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ActionBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView titleText;

    public final Button actionButton;

    public ActionBinding(ConstraintLayout rootView, TextView statusView, Button actionButton, ImageView iconImage, TextView detailText) {
        this.root = rootView;
        // The view passed in as statusView is exposed as titleText.
        this.titleText = statusView;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
