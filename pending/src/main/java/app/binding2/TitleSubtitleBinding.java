package app.binding2;

import android.view.View;
import android.widget.TextView;

/**
 * The first TextView serves both as title and as the root returned by b().
 */
public final class TitleSubtitleBinding implements b3.a_2 {
    public final TextView subtitle;
    public final TextView title;

    @Override
    public final View b() {
        return this.title;
    }

    public TitleSubtitleBinding(TextView textView, TextView textView2) {
        this.title = textView;
        this.subtitle = textView2;
    }
}
