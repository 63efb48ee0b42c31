/*
 * Holds the pair-level-account cell's root ConstraintLayout and four child views. The constructor
 * stores them unchanged and getRoot returns the root. It neither inflates nor looks up views, so
 * the caller supplies them, and the @NonNull marks ask that none of them be null.
 */
package views;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for R.layout.pair_level_account_layout, written the way the generated ones look;
 * the Current tab's pair-level-account cell (PairLevelAccountCellListItem) finds the views and
 * builds it.
 */
public final class PairLevelAccountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyDrawable;

  /**
   * A second ConstraintLayout field kept apart from rootView; the constructor does not check
   * whether the two arguments are the same view.
   */
  @NonNull
  public final ConstraintLayout pairLevelAccountLayout;

  /**
   * Public field named pairLeveLock as it stands; renaming it changes the binding's public API.
   */
  @NonNull
  public final Button pairLeveLock;

  @NonNull
  public final TextView startGettingDeliveries;

  public PairLevelAccountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyDrawable, @NonNull ConstraintLayout pairLevelAccountLayout,
      @NonNull Button pairLeveLock, @NonNull TextView startGettingDeliveries) {
    this.rootView = rootView;
    this.emptyDrawable = emptyDrawable;
    this.pairLevelAccountLayout = pairLevelAccountLayout;
    this.pairLeveLock = pairLeveLock;
    this.startGettingDeliveries = startGettingDeliveries;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
