/*
 * Groups the views of the lock page's fragment_lock layout, from the swipe-to-refresh root to the
 * lock container and top bar. It has no inflate or bind method: whoever builds it finds the views
 * and passes each in, so nothing here checks that they belong to one layout.
 */
package com.miroro.inhome.lock.databinding;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/fragment_lock.xml; LockFragmentInflater binds it. */
public final class FragmentLockBinding implements ViewBinding {
  private final SwipeRefreshLayout rootView;

  public final FrameLayout lockContainer;

  public final ConstraintLayout parentContainer;

  /**
   * refreshLayout has the same type as the root; whether both are the same view is up to the
   * caller.
   */
  public final SwipeRefreshLayout refreshLayout;

  public final AppCompatImageView settings;

  public final AppCompatImageView spark;

  public final RelativeLayout topBarContainer;

  public FragmentLockBinding(SwipeRefreshLayout rootView, FrameLayout lockContainer,
      ConstraintLayout parentContainer, SwipeRefreshLayout refreshLayout,
      AppCompatImageView settings, AppCompatImageView spark, RelativeLayout topBarContainer) {
    this.rootView = rootView;
    this.lockContainer = lockContainer;
    this.parentContainer = parentContainer;
    this.refreshLayout = refreshLayout;
    this.settings = settings;
    this.spark = spark;
    this.topBarContainer = topBarContainer;
  }

  @Override
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }
}
