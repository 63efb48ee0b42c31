/*
 * Holds the web activity layout: a toolbar above a web view in a linear layout root. inflate
 * builds the tree and passes its root to bind. bind checks the toolbar, then the web view, and
 * throws naming whichever is missing first.
 */
package com.miroro.inhome.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miroro.inhome.R;

/** View binding for res/layout/layout_web_activity.xml. */
public final class LayoutWebActivityBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Toolbar toolbar;

  public final WebView webView;

  private LayoutWebActivityBinding(LinearLayout rootView, Toolbar toolbar, WebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutWebActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutWebActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the method gets the layout root back. parent must be non-null when
    // attachToParent is true, since it is then added manually.
    View root = inflater.inflate(R.layout.layout_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutWebActivityBinding bind(View rootView) {
    // Nested checks replace a labeled block: the web view is searched only once the toolbar is
    // found, and id is updated before each lookup.
    int id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView != null) {
        return new LayoutWebActivityBinding((LinearLayout) rootView, toolbar, webView);
      }
    }
    // Reached when either lookup returned null. id names the toolbar if the first lookup failed,
    // otherwise the web view.
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
