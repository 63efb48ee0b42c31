package views;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import living.design.widget.Alert;

public final class AlertHolder implements b3.a_2 {
    public final Alert alert;
    public final ConstraintLayout footer;
    public final ConstraintLayout root;

    /**
     * The first argument is the root returned by b. The footer layout is a separate child kept for
     * access.
     */
    public AlertHolder(ConstraintLayout constraintLayout, Alert alert, ConstraintLayout footerLayout) {
        this.root = constraintLayout;
        this.alert = alert;
        this.footer = footerLayout;
    }

    @Override
    public View b() {
        return this.root;
    }
}
