package views;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextHolder implements b3.a_2 {
    public final ConstraintLayout root;
    public final ConstraintLayout constraintLayout;
    public final TextView textField;

    /**
     * Both layouts are kept. The first is the root that b returns and the third argument is the
     * inner container.
     */
    public ConstraintTextHolder(ConstraintLayout constraintLayout2, TextView textField, ConstraintLayout containerLayout) {
        this.root = constraintLayout2;
        this.textField = textField;
        this.constraintLayout = containerLayout;
    }

    @Override
    public View b() {
        return this.root;
    }
}
