/*
 * Binds a form screen under a toolbar. The constructor keeps the root CoordinatorLayout, a button,
 * a text input field, the toolbar and a title TextView, all passed by position. Callers read input
 * from inputField and wire actionButton themselves, since the binding adds no listeners.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * getRoot() returns the first CoordinatorLayout, stored under the name onBackPressed. The second
 * coordinator passed in is not kept.
 */
public final class ToolbarBinding implements ViewBinding {
    public final Button actionButton;
    public final TextInputEditText inputField;
    public final CoordinatorLayout onBackPressed;
    public final TextView titleText;
    public final Toolbar toolbar;

    @Override
    public final View getRoot() {
        return this.onBackPressed;
    }

    /**
     * Order matters: the TextInputEditText comes before its TextInputLayout, and the title
     * TextView comes last, after the toolbar.
     */
    public ToolbarBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, ConstraintLayout constraintLayout, Button button, TextInputEditText textInputEditText, TextInputLayout textInputLayout, CoordinatorLayout coordinatorLayout2, Toolbar toolbar, TextView textView) {
        this.onBackPressed = coordinatorLayout;
        this.actionButton = button;
        this.inputField = textInputEditText;
        this.toolbar = toolbar;
        this.titleText = textView;
    }
}
