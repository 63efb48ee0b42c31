package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintIconBinding implements b3.a_2 {
    public final ImageView icon;
    public final TextView label;
    public final ConstraintLayout onBackPressed;

    @Override
    public final View b() {
        return this.onBackPressed;
    }

    /**
     * The first ConstraintLayout becomes the root returned by b(), stored as onBackPressed. The
     * second one passed in is not stored.
     */
    public ConstraintIconBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView) {
        this.onBackPressed = constraintLayout;
        this.icon = imageView;
        this.label = textView;
    }
}
