/*
 * Binds the sign-in activity layout: a FrameLayout root holding one FragmentContainerView,
 * top_container.
 */
package com.miroro.inhome.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miroro.inhome.R;

/** View binding for res/layout/sign_in_activity.xml. */
public final class SignInActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final FragmentContainerView topContainer;

  private SignInActivityBinding(FrameLayout rootView, FragmentContainerView topContainer) {
    this.rootView = rootView;
    this.topContainer = topContainer;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static SignInActivityBinding inflate(LayoutInflater inflater) {
    // Suits a caller with no parent view: a null parent and false mean no layout parameters from a
    // parent and no attach.
    return inflate(inflater, null, false);
  }

  public static SignInActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is attached below only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.sign_in_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SignInActivityBinding bind(View rootView) {
    // top_container is the only required child. bind throws if it is missing, and the cast throws
    // if the root is not a FrameLayout.
    FragmentContainerView topContainer = ViewBindings.findChildViewById(rootView, R.id.top_container);
    if (topContainer == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.top_container));
    }
    return new SignInActivityBinding((FrameLayout) rootView, topContainer);
  }
}
