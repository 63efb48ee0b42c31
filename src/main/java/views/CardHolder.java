/*
 * View binding for a Card wrapped in a FrameLayout. getRoot returns the outer frame, while the
 * card is reached through its field or getAppUpdateToDoCard. The image and text views passed in
 * are not stored.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import living.design.widget.Card;

public final class CardHolder implements ViewBinding {
    public final Card card;
    public final FrameLayout root;

    public CardHolder(FrameLayout frameLayout, Card card, ImageView imageView, TextView titleText, TextView subtitleText, TextView imageText) {
        this.root = frameLayout;
        this.card = card;
    }

    /** The app-update to-do card's name for the card (UpdateTodoCardDelegate, DeliveriesTouchListener). */
    public Card getAppUpdateToDoCard() {
        return this.card;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
