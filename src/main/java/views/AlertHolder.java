/*
 * View binding for a ConstraintLayout screen that holds an Alert widget and a footer layout. It
 * keeps the references it is given and returns the outer layout from getRoot.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import living.design.widget.Alert;

public final class AlertHolder implements ViewBinding {
    public final Alert alert;
    public final ConstraintLayout footer;
    public final ConstraintLayout root;

    public AlertHolder(ConstraintLayout constraintLayout, Alert alert, ConstraintLayout footerLayout) {
        this.root = constraintLayout;
        this.alert = alert;
        this.footer = footerLayout;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
