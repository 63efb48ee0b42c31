package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

/**
 * getRoot() returns the title TextView itself, as there is no separate container view.
 */
public final class TitleBinding implements ViewBinding {
    public final TextView subtitle;
    public final TextView title;

    @Override
    public final View getRoot() {
        return this.title;
    }

    public TitleBinding(TextView textView, TextView textView2) {
        this.title = textView;
        this.subtitle = textView2;
    }
}
