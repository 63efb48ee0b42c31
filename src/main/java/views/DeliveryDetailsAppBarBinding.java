/*
 * Holds the app bar's views (back arrow, collapsing toolbar, titles, receipt icon) plus three role
 * names for the views that the collapse effect works on.
 */
package views;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * View binding for res/layout/delivery_details_app_bar_layout.xml (inflated into
 * DeliveryDetailsAppBarLayout). The offset listener fades the header image and the expanded
 * content (the large title) out and the collapsed content (the toolbar's title) in.
 */
public final class DeliveryDetailsAppBarBinding implements ViewBinding {
  private final AppBarLayout rootView;
  public final ImageView backArrow;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final TextView fulfillmentTitle;
  public final ImageView receiptIcon;
  public final Toolbar toolbar;
  public final TextView toolbarTitle;
  public final ImageView headerImage;
  public final TextView expandedContent;
  public final TextView collapsedContent;

  /**
   * Seven views come in; the three role fields are not parameters but are filled from them below.
   */
  public DeliveryDetailsAppBarBinding(AppBarLayout rootView, ImageView backArrow,
      CollapsingToolbarLayout collapsingToolbar, TextView fulfillmentTitle, ImageView receiptIcon,
      Toolbar toolbar, TextView toolbarTitle) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.collapsingToolbar = collapsingToolbar;
    this.fulfillmentTitle = fulfillmentTitle;
    this.receiptIcon = receiptIcon;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    // headerImage, expandedContent and collapsedContent point at the same objects as receiptIcon,
    // fulfillmentTitle and toolbarTitle, so a change through either name, such as alpha or text,
    // shows on one shared view.
    this.headerImage = receiptIcon;
    this.expandedContent = fulfillmentTitle;
    this.collapsedContent = toolbarTitle;
  }

  @Override
  public AppBarLayout getRoot() {
    return rootView;
  }
}
