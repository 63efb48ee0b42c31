/*
 * Binding around a single FrameLayout; getRoot returns the first constructor argument, the only
 * view it keeps.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class FrameLayoutBinding implements androidx.viewbinding.ViewBinding {
  @Override
  public View getRoot() {
    return root;
  }

  public final FrameLayout root;

  public FrameLayoutBinding(FrameLayout root, FrameLayout frameLayout) {
    this.root = root;
  }
}
