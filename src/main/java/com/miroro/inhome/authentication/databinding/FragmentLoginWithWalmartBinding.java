/*
 * Binds the web-login layout: a FrameLayout root holding the WebView that the login fragment
 * configures and loads its page into.
 */
package com.miroro.inhome.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for res/layout/fragment_login_with_walmart.xml. */
public final class FragmentLoginWithWalmartBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final WebView webView;

  private FragmentLoginWithWalmartBinding(FrameLayout rootView, WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentLoginWithWalmartBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so the parent only lends layout parameters; the view is added below
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login_with_walmart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLoginWithWalmartBinding bind(View rootView) {
    // web_view is the only required child; when it is absent, bind throws before any binding
    // exists.
    WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
    if (webView == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.web_view));
    }
    // The root must be a FrameLayout or the cast throws.
    return new FragmentLoginWithWalmartBinding((FrameLayout) rootView, webView);
  }
}
