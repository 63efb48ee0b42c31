/*
 * Holds the upcoming-fulfillments screen's content frame, its deliveries list and the
 * swipe-to-refresh container. Its only factory, inflate, inflates the layout detached and adds it
 * to the parent if asked. It then looks up the frame and the list by id and builds the binding.
 * The inflated root serves as both rootView and swipeRefresh.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.fragment_upcoming_fulfillments, written the way the generated ones look. */
public final class UpComingFulfillmentsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final FrameLayout contentView;

  /**
   * Same object as rootView; inflate passes the root for both.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView upcomingDeliveriesView;

  public UpComingFulfillmentsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull FrameLayout contentView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView upcomingDeliveriesView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.swipeRefresh = swipeRefresh;
    this.upcomingDeliveriesView = upcomingDeliveriesView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpComingFulfillmentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, which the casts below
    // depend on.
    View root = inflater.inflate(R.layout.fragment_upcoming_fulfillments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FrameLayout contentView = ViewBindings.findChildViewById(root, R.id.contentView);
    RecyclerView upcomingDeliveriesView = ViewBindings.findChildViewById(root, R.id.upcomingDeliveriesView);
    // Either child missing throws with the layout's name, but the message does not say which of
    // the two ids was absent.
    if (contentView == null || upcomingDeliveriesView == null) {
      throw new NullPointerException("Missing required view in fragment_upcoming_fulfillments");
    }
    // Both casts require the layout's top element to be a SwipeRefreshLayout; otherwise
    // ClassCastException is thrown.
    return new UpComingFulfillmentsBinding((SwipeRefreshLayout) root, contentView,
        (SwipeRefreshLayout) root, upcomingDeliveriesView);
  }
}
