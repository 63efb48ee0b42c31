/*
 * View binding for an options layout with a ConstraintLayout root that exposes a radio group, an
 * icon image and an action button. getRoot returns the root.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class RadioOptionsBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final RadioGroup radioGroup;

    public final ImageView iconImage;

    public final Button actionButton;

    public RadioOptionsBinding(ConstraintLayout rootView, RadioGroup optionsRadioGroup, TextView titleText, ImageView iconImage, Button actionButton, TextView subtitleText) {
        this.root = rootView;
        // The group arrives as optionsRadioGroup and is exposed as radioGroup.
        this.radioGroup = optionsRadioGroup;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
