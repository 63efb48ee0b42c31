package app.binding2;

import android.view.View;
import android.widget.TextView;

/**
 * The first TextView serves both as title and as the root returned by getRoot().
 */
public final class TitleSubtitleBinding implements androidx.viewbinding.ViewBinding {
    public final TextView subtitle;
    public final TextView title;

    @Override
    public final View getRoot() {
        return this.title;
    }

    public TitleSubtitleBinding(TextView textView, TextView textView2) {
        this.title = textView;
        this.subtitle = textView2;
    }
}
