/*
 * Binding for two CardViews in which getRoot returns the first card itself rather than an
 * enclosing layout; only the two cards are kept as fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

public final class CardPairBinding implements androidx.viewbinding.ViewBinding {
  @Override
  public View getRoot() {
    return firstCard;
  }

  public final CardView firstCard;

  public final CardView secondCard;

  public CardPairBinding(CardView firstCard, CardView secondCard, ImageView imageView, TextView titleText) {
    this.firstCard = firstCard;
    this.secondCard = secondCard;
  }

}
