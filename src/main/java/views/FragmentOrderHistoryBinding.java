/*
 * Inflates the order-history screen and binds its views in one step: the swipe-refresh root, a
 * list of past deliveries, an empty-state layout and two error texts. It fails when any required
 * child is missing.
 */
package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.fragment_order_history, written the way the generated ones look. */
public final class FragmentOrderHistoryBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView errorSubtitle;

  @NonNull
  public final TextView errorTitle;

  @NonNull
  public final LinearLayout noPastDeliveries;

  @NonNull
  public final RecyclerView pastDeliveries;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public FragmentOrderHistoryBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView errorSubtitle, @NonNull TextView errorTitle,
      @NonNull LinearLayout noPastDeliveries, @NonNull RecyclerView pastDeliveries,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.errorSubtitle = errorSubtitle;
    this.errorTitle = errorTitle;
    this.noPastDeliveries = noPastDeliveries;
    this.pastDeliveries = pastDeliveries;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false keeps root as the layout's own root so the cast below works; the
    // parent, if requested, receives it afterwards.
    View root = inflater.inflate(R.layout.fragment_order_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root serves as both rootView and swipeRefresh, so both fields hold one object, and a
    // layout whose root is not a SwipeRefreshLayout throws ClassCastException here.
    SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) root;
    TextView errorSubtitle = ViewBindings.findChildViewById(root, R.id.errorSubtitle);
    TextView errorTitle = ViewBindings.findChildViewById(root, R.id.errorTitle);
    LinearLayout noPastDeliveries = ViewBindings.findChildViewById(root, R.id.noPastDeliveries);
    RecyclerView pastDeliveries = ViewBindings.findChildViewById(root, R.id.pastDeliveries);
    // All four lookups run before this single check, so the message cannot say which view was
    // missing and only names the layout.
    if (errorSubtitle == null || errorTitle == null || noPastDeliveries == null || pastDeliveries == null) {
      throw new NullPointerException("Missing required view in fragment_order_history");
    }
    // swipeRefresh is passed twice, once as the root and once as its own field.
    return new FragmentOrderHistoryBinding(swipeRefresh, errorSubtitle, errorTitle,
        noPastDeliveries, pastDeliveries, swipeRefresh);
  }
}
