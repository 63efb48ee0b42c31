/*
 * View binding for a footer layout with a ConstraintLayout root that exposes a title text and an
 * action button. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class FooterBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView titleText;

    public final Button actionButton;

    public FooterBinding(ConstraintLayout rootView, TextView statusText, Button actionButton, ImageView iconImage, TextView detailText, ConstraintLayout contentLayout) {
        this.root = rootView;
        // The view passed in as statusText is exposed as titleText.
        this.titleText = statusText;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
