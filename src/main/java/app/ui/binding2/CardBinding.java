/*
 * View binding for a card layout whose root is itself the Card. It exposes the title, icon and
 * description views, and getRoot returns the card.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import living.design.widget.Card;

import androidx.viewbinding.ViewBinding;

public final class CardBinding implements ViewBinding {

    public final Card card;

    public final TextView titleText;

    public final ImageView iconImage;

    public final TextView descriptionText;

    public CardBinding(Card rootView, TextView titleText, ImageView iconImage, TextView descriptionText) {
        this.card = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
    }

    /**
     * No separate root field exists: the Card field serves as the root view.
     */
    @Override
    public View getRoot() {
        return card;
    }
}
