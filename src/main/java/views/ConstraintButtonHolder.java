/*
 * View binding rooted at a ConstraintLayout that stores only the root and a button out of the five
 * views given. Its constructor takes the button fourth, unlike ConstraintHolder, which takes it
 * second.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintButtonHolder implements ViewBinding {
    public final ConstraintLayout root;
    public final Button button;

    public ConstraintButtonHolder(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout containerLayout, Button button, TextView textField) {
        this.root = constraintLayout;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
