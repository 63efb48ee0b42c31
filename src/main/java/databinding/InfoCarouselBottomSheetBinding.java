/*
 * Holds the bottom sheet's root and its three children, a close icon, a dismiss button and a
 * RecyclerView, all stored by the public constructor without checks.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/info_carousel_bottom_sheet.xml; VelveRexFragment builds it from its own lookups. */
public final class InfoCarouselBottomSheetBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView close;
  public final Button dismiss;
  public final RecyclerView velveRex;

  public InfoCarouselBottomSheetBinding(ConstraintLayout rootView, ImageView close, Button dismiss,
      RecyclerView velveRex) {
    this.rootView = rootView;
    this.close = close;
    this.dismiss = dismiss;
    this.velveRex = velveRex;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
