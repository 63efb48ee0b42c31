/*
 * Holds a toggle row's ConstraintLayout root, subtitle TextView and Switch, handed in by the
 * caller in a fixed order and read through public final fields.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import living.design.widget.Switch;

/**
 * getRoot() returns the ConstraintLayout root, which is stored in the field named modalTitle.
 */
public final class SwitchBinding implements ViewBinding {
    public final ConstraintLayout modalTitle;
    public final TextView subtitle;
    public final Switch toggle;

    @Override
    public final View getRoot() {
        return this.modalTitle;
    }

    /**
     * The Guideline sits between the text and the switch in the argument order, so callers must
     * keep that position.
     */
    public SwitchBinding(ConstraintLayout constraintLayout, TextView textView, Guideline guideline, Switch switchView) {
        this.modalTitle = constraintLayout;
        this.subtitle = textView;
        this.toggle = switchView;
    }
}
