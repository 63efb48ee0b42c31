/*
 * Holds the deliveries hub's views as final fields (a pager, a radio group and two radio buttons,
 * containers, a logo, a settings icon and an underline) so the hub reads each one without another
 * lookup.
 */
package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * View binding for R.layout.fragment_deliveries, written the way the generated ones look; the
 * deliveries hub (FulfillmentsFragment) finds the views and builds it.
 */
public final class FragmentDeliveriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioGroup currentDeliveryPage;

  @NonNull
  public final AppCompatRadioButton currentPage;

  @NonNull
  public final ViewPager2 deliveries;

  @NonNull
  public final ConstraintLayout deliveriesPage;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final AppCompatRadioButton pastPage;

  @NonNull
  public final AppCompatImageView settings;

  @NonNull
  public final RelativeLayout topContainer;

  @NonNull
  public final View underline;

  public FragmentDeliveriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioGroup currentDeliveryPage, @NonNull AppCompatRadioButton currentPage,
      @NonNull ViewPager2 deliveries, @NonNull ConstraintLayout deliveriesPage,
      @NonNull ImageView logo, @NonNull AppCompatRadioButton pastPage,
      @NonNull AppCompatImageView settings, @NonNull RelativeLayout topContainer,
      @NonNull View underline) {
    this.rootView = rootView;
    this.currentDeliveryPage = currentDeliveryPage;
    this.currentPage = currentPage;
    this.deliveries = deliveries;
    this.deliveriesPage = deliveriesPage;
    this.logo = logo;
    this.pastPage = pastPage;
    this.settings = settings;
    this.topContainer = topContainer;
    this.underline = underline;
  }

  /**
   * Returns the stored rootView; deliveriesPage is a distinct field and may name a different
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
