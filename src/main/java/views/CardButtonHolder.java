/*
 * View binding whose root is the Card itself. Of the seven views the constructor receives, only
 * the card and the button are stored, and getRoot returns that card.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import living.design.widget.Card;

public final class CardButtonHolder implements ViewBinding {
    public final Card card;
    public final Button button;

    public CardButtonHolder(Card card, TextView text1, ConstraintLayout cardLayout, Button button, ImageView imageView, TextView text2, Card innerCard) {
        this.card = card;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
