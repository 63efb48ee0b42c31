/*
 * A custom content view for a Material snackbar. It inflates its own layout into itself and keeps
 * the icon, message and action button found there, which callers fill through the getters. It
 * fades the root in or out when the bar framework calls the ContentViewCallback methods.
 */
package us.zoom.contactscenter.util.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import us.zoom.contactscenter.R;

public class ZMSnackbarView extends LinearLayout implements BaseTransientBottomBar.ContentViewCallback {

    private LinearLayout root;

    private ImageView icon;

    private TextView messageView;

    private ImageButton actionButton;

    public ZMSnackbarView(Context context) {
        super(context);
        initViews();
    }

    public ZMSnackbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this, so the getters return the found views as soon as the object
     * exists.
     */
    private void initViews() {
        View.inflate(getContext(), R.layout.zm_snackbar_layout, this);

        root = findViewById(R.id.snackbar_root);
        icon = findViewById(R.id.snackbar_icon);
        messageView = findViewById(R.id.snackbar_message);
        actionButton = findViewById(R.id.snackbar_action_btn);
    }

    /**
     * 动画 从透明到不透明
     * @param delayMillis
     * @param duration
     */
    @Override
    public void animateContentIn(int delayMillis, int duration) {
        // An invisible root is left alone and no animation is started.
        if(root.getVisibility() == View.VISIBLE){
            // The alpha is set first so the fade always starts fully transparent, even if an
            // earlier animation stopped partway.
            root.setAlpha(0f);
            root.animate().alpha(1f).setDuration(duration).setStartDelay(delayMillis).start();
        }
    }
    /**
     * 动画 从不透明到透明
     * @param delayMillis
     * @param duration
     */
    @Override
    public void animateContentOut(int delayMillis, int duration) {
        if(root.getVisibility() == View.VISIBLE){
            // The alpha is reset to opaque so the fade-out always covers the full range from 1 to
            // 0.
            root.setAlpha(1f);
            root.animate().alpha(0f).setDuration(duration).setStartDelay(delayMillis).start();
        }
    }

    public ImageButton getActionView() {
        return actionButton;
    }

    public ImageView getIcon() {
        return icon;
    }

    public TextView getMessageView() {
        return messageView;
    }

    public ViewGroup getRoot() {
        return root;
    }
}
