/*
 * View binding for a progress screen with a ConstraintLayout root. It exposes primary, secondary
 * and retry buttons, a content panel, title, message and status texts, and a progress bar.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ProgressBinding implements ViewBinding {

    public final ConstraintLayout root;

    /**
     * Holds the view passed in as primaryAction.
     */
    public final Button primaryButton;

    /**
     * Holds the LinearLayout passed in as statusCard.
     */
    public final LinearLayout contentPanel;

    public final Button secondaryButton;

    public final TextView titleText;

    public final TextView messageText;

    public final ProgressBar progressBar;

    public final Button retryButton;

    public final TextView statusText;

    /**
     * headerText comes fifth, just before titleText. Both are TextViews, so argument position
     * alone decides which view becomes titleText.
     */
    public ProgressBinding(ConstraintLayout rootView, Button primaryAction, LinearLayout statusCard, Button secondaryButton, TextView headerText, TextView titleText, TextView messageText, ProgressBar progressBar, Button retryButton, TextView statusText) {
        this.root = rootView;
        this.primaryButton = primaryAction;
        this.contentPanel = statusCard;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.statusText = statusText;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
