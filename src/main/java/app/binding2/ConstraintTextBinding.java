/*
 * Exposes a ConstraintLayout row as its root and its TextView as subtitle, read through public
 * final fields. The constructor takes views the caller has already located, in the fixed order
 * layout, image, text.
 */
package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextBinding implements ViewBinding {
    public final TextView subtitle;
    public final ConstraintLayout withLockingExecutor;

    @Override
    public final View getRoot() {
        return this.withLockingExecutor;
    }

    public ConstraintTextBinding(ConstraintLayout constraintLayout, ImageView imageView, TextView textView) {
        this.withLockingExecutor = constraintLayout;
        this.subtitle = textView;
    }
}
