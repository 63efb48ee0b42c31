package app.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.miroro.inhome.design.SpinnerLoaderView;

/**
 * Keeps every view it is given: the FrameLayout root returned by getRoot(), an icon, a spinner loader,
 * and a title and a subtitle.
 */
public final class FrameLoaderBinding implements ViewBinding {
    public final ImageView icon;
    public final SpinnerLoaderView loader;
    public final TextView subtitle;
    public final TextView title;
    public final FrameLayout withLockingExecutor;

    @Override
    public final View getRoot() {
        return this.withLockingExecutor;
    }

    /**
     * Argument order matters: the first TextView becomes title and the second becomes subtitle.
     */
    public FrameLoaderBinding(FrameLayout frameLayout, ImageView imageView, SpinnerLoaderView spinnerLoaderView, TextView textView, TextView textView2) {
        this.withLockingExecutor = frameLayout;
        this.icon = imageView;
        this.loader = spinnerLoaderView;
        this.title = textView;
        this.subtitle = textView2;
    }
}
