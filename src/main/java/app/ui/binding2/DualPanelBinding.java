/*
 * View binding for a LinearLayoutCompat layout that holds an inner content panel and a message
 * text. All three views passed in are kept as fields.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

public final class DualPanelBinding implements ViewBinding {

    public final LinearLayoutCompat root;

    public final LinearLayoutCompat contentPanel;

    public final TextView messageText;

    /**
     * The root and the content panel share a type, so swapping their argument order still compiles
     * but changes what getRoot returns.
     */
    public DualPanelBinding(LinearLayoutCompat rootView, LinearLayoutCompat contentPanel, TextView messageText) {
        this.root = rootView;
        this.contentPanel = contentPanel;
        this.messageText = messageText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
