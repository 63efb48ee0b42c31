/*
 * View binding for a summary layout with a ConstraintLayout root that exposes title and subtitle
 * texts and an action button. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class SummaryBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView titleText;

    public final Button actionButton;

    public final TextView subtitleText;

    /**
     * subtitleText is the fourth argument, after the button, and detailText, also a TextView,
     * follows it. Their order must be kept for each view to bind correctly.
     */
    public SummaryBinding(ConstraintLayout rootView, TextView titleText, Button actionButton, TextView subtitleText, TextView detailText, ImageView iconImage) {
        this.root = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
