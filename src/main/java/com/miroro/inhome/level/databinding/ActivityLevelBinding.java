/*
 * Gives typed access to the twelve public views of the level activity's layout, under a
 * CoordinatorLayout root. The inflate overloads create the layout and hand its root to bind. bind
 * looks up eleven child views in a fixed order and throws on the first one that is absent. The
 * root itself fills both rootView and levelRoot, so those two fields always refer to the same
 * view.
 */
package com.miroro.inhome.level.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.miroro.inhome.R;

/** View binding for R.layout.activity_level, written the way the generated ones look. */
public final class ActivityLevelBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same view here and in levelRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView fullTitle;

  @NonNull
  public final Button launchLevel;

  @NonNull
  public final RecyclerView levelActivityList;

  @NonNull
  public final AppBarLayout levelAppbar;

  @NonNull
  public final ImageView levelLogo;

  @NonNull
  public final ImageView levelPoster;

  /**
   * Not looked up by id: bind passes the root view for it, so it is the object getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout levelRoot;

  @NonNull
  public final TextView moreFeatures;

  @NonNull
  public final ImageView settings;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView walmartLogo;

  /**
   * Takes the views as given; only bind checks that each one was found.
   */
  public ActivityLevelBinding(@NonNull CoordinatorLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull TextView fullTitle, @NonNull Button launchLevel, @NonNull RecyclerView levelActivityList, @NonNull AppBarLayout levelAppbar, @NonNull ImageView levelLogo, @NonNull ImageView levelPoster, @NonNull CoordinatorLayout levelRoot, @NonNull TextView moreFeatures, @NonNull ImageView settings, @NonNull Toolbar toolbar, @NonNull ImageView walmartLogo) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.fullTitle = fullTitle;
    this.launchLevel = launchLevel;
    this.levelActivityList = levelActivityList;
    this.levelAppbar = levelAppbar;
    this.levelLogo = levelLogo;
    this.levelPoster = levelPoster;
    this.levelRoot = levelRoot;
    this.moreFeatures = moreFeatures;
    this.settings = settings;
    this.toolbar = toolbar;
    this.walmartLogo = walmartLogo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the layout is inflated unattached, and the root's layout_ attributes get no
    // parent layout params to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so bind receives the layout's own root; attaching is done
    // separately when requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so a break from the labelled block reports the view that
    // failed.
    int id;
    missingId: {
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      id = R.id.fullTitle;
      TextView fullTitle = ViewBindings.findChildViewById(rootView, id);
      if (fullTitle == null) {
        break missingId;
      }
      id = R.id.launchLevel;
      Button launchLevel = ViewBindings.findChildViewById(rootView, id);
      if (launchLevel == null) {
        break missingId;
      }
      id = R.id.levelActivityList;
      RecyclerView levelActivityList = ViewBindings.findChildViewById(rootView, id);
      if (levelActivityList == null) {
        break missingId;
      }
      id = R.id.levelAppbar;
      AppBarLayout levelAppbar = ViewBindings.findChildViewById(rootView, id);
      if (levelAppbar == null) {
        break missingId;
      }
      id = R.id.level_logo;
      ImageView levelLogo = ViewBindings.findChildViewById(rootView, id);
      if (levelLogo == null) {
        break missingId;
      }
      // For example, if no view has id level_poster, the six lookups above succeed, this one
      // breaks out of the block, the exception names level_poster, and the later lookups never
      // run.
      id = R.id.level_poster;
      ImageView levelPoster = ViewBindings.findChildViewById(rootView, id);
      if (levelPoster == null) {
        break missingId;
      }
      id = R.id.more_features;
      TextView moreFeatures = ViewBindings.findChildViewById(rootView, id);
      if (moreFeatures == null) {
        break missingId;
      }
      id = R.id.settings;
      ImageView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.walmartLogo;
      ImageView walmartLogo = ViewBindings.findChildViewById(rootView, id);
      if (walmartLogo == null) {
        break missingId;
      }
      // The root is cast to CoordinatorLayout twice, once for rootView and once for levelRoot; a
      // root of any other type fails with ClassCastException.
      return new ActivityLevelBinding((CoordinatorLayout) rootView, collapsingToolbar, fullTitle, launchLevel, levelActivityList, levelAppbar, levelLogo, levelPoster, (CoordinatorLayout) rootView, moreFeatures, settings, toolbar, walmartLogo);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
