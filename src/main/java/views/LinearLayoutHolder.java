/*
 * View binding for two LinearLayout-based layouts. Both constructors fill the same fields, but the
 * Object-typed fields receive different widget types, so callers read them according to kind.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// Binding shared by two layouts; kind tells which constructor built it.
public final class LinearLayoutHolder implements ViewBinding {
    public final int kind;
    public final LinearLayout root;
    /**
     * A Button for kind 0 and a TextView for kind 1.
     */
    public final Object button;
    public final ImageView imageView;
    /**
     * The second ImageView for kind 0 and the image TextView for kind 1.
     */
    public final Object secondaryView;
    public final TextView title;
    public final TextView subtitle;
    /**
     * A Button for kind 0 and any View for kind 1.
     */
    public final Object secondButton;

    public LinearLayoutHolder(LinearLayout linearLayout, Button button, ImageView imageView, ImageView imageView2, TextView titleText, TextView subtitleText, Button secondButton) {
        this.kind = 0;
        this.root = linearLayout;
        this.button = button;
        this.imageView = imageView;
        this.secondaryView = imageView2;
        this.title = titleText;
        this.subtitle = subtitleText;
        this.secondButton = secondButton;
    }

    /**
     * Returns root whatever the kind, and getRoot delegates here.
     */
    public LinearLayout getContainer() {
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    @Override
    public View getRoot() {
        switch (this.kind) {
            case 0:
                return getContainer();
            default:
                return getContainer();
        }
    }

    /**
     * Takes its arguments in a different order from the kind 0 constructor: the title comes second
     * and the image view third.
     */
    public LinearLayoutHolder(LinearLayout rootLinearLayout, TextView titleText, ImageView imageView, TextView subtitleText, TextView button, View secondButton, TextView imageText) {
        this.kind = 1;
        this.root = rootLinearLayout;
        this.title = titleText;
        this.imageView = imageView;
        this.subtitle = subtitleText;
        this.button = button;
        this.secondButton = secondButton;
        this.secondaryView = imageText;
    }
}
