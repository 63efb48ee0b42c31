package app.binding2;

import android.view.View;
import android.widget.TextView;

/**
 * b() returns the title TextView itself, as there is no separate container view.
 */
public final class TitleBinding implements b3.a_2 {
    public final TextView subtitle;
    public final TextView title;

    @Override
    public final View b() {
        return this.title;
    }

    public TitleBinding(TextView textView, TextView textView2) {
        this.title = textView;
        this.subtitle = textView2;
    }
}
