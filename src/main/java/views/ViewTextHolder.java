/*
 * View binding that keeps a root view, returned by getRoot, and one title text view.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.TextView;

public final class ViewTextHolder implements ViewBinding {
    public final View root;
    public final TextView title;

    public ViewTextHolder(View view, TextView titleText) {
        this.root = view;
        this.title = titleText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
