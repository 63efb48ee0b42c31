/*
 * View binding for a Card inside a FrameLayout; of the six views given, only these two are stored.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import living.design.widget.Card;

public final class FrameCardHolder implements ViewBinding {
    public final Card card;
    /**
     * Holds the outer FrameLayout, not a card, and this is what getRoot returns.
     */
    public final FrameLayout card1;

    public FrameCardHolder(FrameLayout frameLayout, Card card, ImageView imageView, TextView titleText, TextView subtitleText, TextView imageText) {
        this.card1 = frameLayout;
        this.card = card;
    }

    /** DeliveriesTouchListener's name for the card. */
    public Card getAppUpcomingInstallationCard() {
        return this.card;
    }

    @Override
    public View getRoot() {
        return this.card1;
    }
}
