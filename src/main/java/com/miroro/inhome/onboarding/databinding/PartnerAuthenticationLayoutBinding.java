/*
 * Holds the partner authentication screen: a toolbar, two image views and a web view inside a
 * constraint layout root. inflate builds the tree and passes its root to bind. bind looks up the
 * four children in order and throws with the name of the first one missing.
 */
package com.miroro.inhome.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.partner_authentication_layout, written the way the generated ones look. */
public final class PartnerAuthenticationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never looked up separately: bind passes the root view for both this field and rootView, so the
   * two always refer to the same object.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView walmartLogo;

  @NonNull
  public final ImageView help;

  @NonNull
  public final WebView webView;

  public PartnerAuthenticationLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootContainer, @NonNull Toolbar toolbar, @NonNull ImageView walmartLogo, @NonNull ImageView help, @NonNull WebView webView) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
    this.walmartLogo = walmartLogo;
    this.help = help;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PartnerAuthenticationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PartnerAuthenticationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root, not parent. When attachToParent
    // is true, parent must be non-null, since the root is added to it afterwards.
    View root = inflater.inflate(R.layout.partner_authentication_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PartnerAuthenticationLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so a break leaves it on the missing view. If only webView
    // is absent, the message names webView after the first three lookups succeed.
    missingId: {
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
      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }
      // The same root is cast twice: once as the binding's root and once as rootContainer. A
      // non-ConstraintLayout root throws ClassCastException here, after all lookups pass.
      return new PartnerAuthenticationLayoutBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, toolbar, walmartLogo, help, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
