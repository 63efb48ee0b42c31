package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Holds a button and an image in a linear root, which b() returns.
 */
public final class LinearLayoutBinding implements b3.a_2 {

  @Override
  public View b() {
    return root;
  }

  public final LinearLayout root;

  public final Button button;

  public final ImageView image;

  /**
   * Stores the references as given.
   */
  public LinearLayoutBinding(LinearLayout root, Button button, ImageView image) {

    this.root = root;
    this.button = button;
    this.image = image;
  }
}
