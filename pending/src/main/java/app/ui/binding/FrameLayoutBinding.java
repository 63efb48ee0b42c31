package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds only the root frame, which b() returns.
 */
public final class FrameLayoutBinding implements b3.a_2 {
  @Override
  public View b() {
    return root;
  }

  public final FrameLayout root;

  public FrameLayoutBinding(FrameLayout root, FrameLayout frameLayout) {
    this.root = root;
  }
}
