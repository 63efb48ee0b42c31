/*
 * View binding rooted at a ConstraintLayout that keeps just the root and the button. The image
 * view, inner layout and text view passed to the constructor are dropped, and getRoot returns the
 * root.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintHolder implements ViewBinding {
    public final ConstraintLayout root;
    public final Button button;

    public ConstraintHolder(ConstraintLayout constraintLayout, Button button, ImageView imageView, ConstraintLayout containerLayout, TextView textField) {
        this.root = constraintLayout;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
