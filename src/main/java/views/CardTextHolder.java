/*
 * View binding whose root is the Card. It keeps the card plus one image view and one text view,
 * exposed under the field names imageView2 and textField2.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.TextView;

import living.design.widget.Card;

public final class CardTextHolder implements ViewBinding {
    public final Card card;
    public final ImageView imageView2;
    public final TextView textField2;

    public CardTextHolder(Card card, ImageView imageView, TextView textField) {
        this.card = card;
        this.imageView2 = imageView;
        this.textField2 = textField;
    }

    @Override
    public View getRoot() {
        return this.card;
    }
}
