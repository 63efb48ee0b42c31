/*
 * Inflates R.layout.fragment_upgrade_carousel and binds its RecyclerView carousel and a button
 * under a LinearLayout root. inflate attaches by hand when asked and passes the root to bind,
 * which looks up both ids in order and throws naming the first missing one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.fragment_upgrade_carousel, written the way the generated ones look. */
public final class FragmentUpgradeCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView levelUpgradeCarousel;

  @NonNull
  public final Button getLevelApp;

  /**
   * Public: stores whatever views are passed without checking them; bind is the path that ensures
   * both were found.
   */
  public FragmentUpgradeCarouselBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView levelUpgradeCarousel, @NonNull Button getLevelApp) {
    this.rootView = rootView;
    this.levelUpgradeCarousel = levelUpgradeCarousel;
    this.getLevelApp = getLevelApp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradeCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradeCarouselBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added if asked; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_upgrade_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradeCarouselBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the throw; the block's only other exit is the
    // return.
    missingId: {
      id = R.id.levelUpgradeCarousel;
      RecyclerView levelUpgradeCarousel = ViewBindings.findChildViewById(rootView, id);
      if (levelUpgradeCarousel == null) {
        break missingId;
      }
      id = R.id.getLevelApp;
      Button getLevelApp = ViewBindings.findChildViewById(rootView, id);
      if (getLevelApp == null) {
        break missingId;
      }
      // Both lookups succeeded; the root must be a LinearLayout or the cast throws.
      return new FragmentUpgradeCarouselBinding((LinearLayout) rootView, levelUpgradeCarousel, getLevelApp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
