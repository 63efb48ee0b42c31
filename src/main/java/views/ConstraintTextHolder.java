/*
 * View binding that holds two ConstraintLayouts and a text view. root is the outer layout returned
 * by getRoot, while constraintLayout holds the inner container passed as the constructor's third
 * argument.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextHolder implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout constraintLayout;
    public final TextView textField;

    public ConstraintTextHolder(ConstraintLayout constraintLayout2, TextView textField, ConstraintLayout containerLayout) {
        this.root = constraintLayout2;
        this.textField = textField;
        this.constraintLayout = containerLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
