package views;

import android.view.View;
import android.widget.TextView;

public final class ViewTextHolder implements b3.a_2 {
    public final View root;
    public final TextView title;

    public ViewTextHolder(View view, TextView titleText) {
        this.root = view;
        this.title = titleText;
    }

    @Override
    public View b() {
        // Returns the plain root View, which may be any View type.
        return this.root;
    }
}
