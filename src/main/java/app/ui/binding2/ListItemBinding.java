/*
 * View binding for a list item layout with a ConstraintLayout root that exposes its title text and
 * action button. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final TextView titleText;

    public final Button actionButton;

    /**
     * Two arguments are ConstraintLayouts, the root first and the item card container last.
     * Swapping them would change what getRoot returns.
     */
    public ListItemBinding(ConstraintLayout rootView, TextView titleText, Button actionButton, TextView detailText, ImageView iconImage, ConstraintLayout itemCardContainer) {
        this.root = rootView;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
