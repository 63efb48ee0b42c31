/*
 * Fills a ViewSwitcher with an empty placeholder and a styled snackbar message so the switcher can
 * animate between the two. The constructor clears the switcher, adds a zero-size View and then the
 * inflated content, sets the message text, background and styling, and loads the in and out
 * animations. removeViewRunner only posts a TypedRunnable(this, 5) to the main-looper handler, so
 * it can be triggered from any thread.
 */
package ui.snackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.heapanalytics.android.internal.HeapInternal;
import com.miroro.inhome.R;

import app.core.WrappedValue;
import runnables.TypedRunnable;
import style.TextStyler;

public class SnackbarView {
    public Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    public Runnable removeViewRunner = new Runnable() {
        @Override
        public void run() {
            SnackbarView.this.mainThreadHandler.post(new TypedRunnable(SnackbarView.this, 5));
        }
    };
    public ViewSwitcher switcher;

    /**
     * The styler is declared as a TextStyler but is cast to WrappedValue below, so any other
     * implementation throws ClassCastException.
     */
    public SnackbarView(ViewSwitcher switcher, String str, Drawable drawable, TextStyler animationCompletionRunnable) {
        this.switcher = switcher;
        Context context = switcher.getContext();
        // Clearing first keeps the placeholder at index 0 and the message at index 1, even when
        // the same switcher is reused.
        this.switcher.removeAllViews();
        switcher.addView(new View(context), new ViewGroup.LayoutParams(0, 0));
        // attachToRoot is false because the view is added explicitly on the next line; true would
        // add it twice.
        View contentView = LayoutInflater.from(context).inflate(R.layout.mb_snackbar_content, switcher, false);
        switcher.addView(contentView);
        TextView snackbarView = (TextView) contentView.findViewById(R.id.tvSnackbarMessage);
        HeapInternal.suppress_android_widget_TextView_setText(snackbarView, str);
        snackbarView.setBackground(drawable);
        ((WrappedValue) animationCompletionRunnable).styleText(snackbarView);
        // Both animations are loaded once here and reused on every switch between the placeholder
        // and the message.
        switcher.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.mb_snackbar_in));
        switcher.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.mb_snackbar_out));
    }
}
