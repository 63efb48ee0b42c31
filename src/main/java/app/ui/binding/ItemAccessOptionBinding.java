/*
 * Holds one list card's views: the constructor stores the root CardView, a card view, an image and
 * a name text. getRoot returns the root. There is no inflate or bind, so a caller finds the views
 * itself and passes them in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** A device card of the home-access list (R.layout.item_access_option): its image and name. */
public final class ItemAccessOptionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Stored apart from rootView, and getRoot never returns it.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView deviceName;

  public ItemAccessOptionBinding(@NonNull CardView rootView, @NonNull CardView card, @NonNull ImageView deviceImage, @NonNull TextView deviceName) {
    this.rootView = rootView;
    this.card = card;
    this.deviceImage = deviceImage;
    this.deviceName = deviceName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
