/*
 * Exposes the QR code screen's toolbar, help image, pull-to-refresh container, QR image, progress
 * spinner and two buttons as public final fields. inflate creates the view tree and passes it to
 * bind, which resolves seven children in declaration order. bind throws on the first one missing,
 * so a returned binding has every field set. The root doubles as rootContainer.
 */
package com.miroro.inhome.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.fragment_qr_code, written the way the generated ones look. */
public final class FragmentQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same ConstraintLayout as rootView; bind supplies the root for both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView help;

  /**
   * Looked up independently of qrCode and qrCodeSpinner, so those two are found even when nested
   * inside this refresh layout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final ProgressBar qrCodeSpinner;

  @NonNull
  public final Button next;

  @NonNull
  public final Button schedule;

  /**
   * Public, with no checks; bind is the path that verifies every view came from fragment_qr_code.
   */
  public FragmentQrCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootContainer, @NonNull Toolbar toolbar, @NonNull ImageView help, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView qrCode, @NonNull ProgressBar qrCodeSpinner, @NonNull Button next, @NonNull Button schedule) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.toolbar = toolbar;
    this.help = help;
    this.swipeRefresh = swipeRefresh;
    this.qrCode = qrCode;
    this.qrCodeSpinner = qrCodeSpinner;
    this.next = next;
    this.schedule = schedule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot turn the root's layout_ attributes into LayoutParams,
    // so they apply only once the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params; the explicit addView below attaches the
    // view and throws NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share one exit. id is updated before each, so if qrCodeSpinner were absent, id
    // would be R.id.qrCodeSpinner at the throw and next and schedule would never be searched.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }
      id = R.id.swipeRefresh;
      // The generic result is cast to the androidx SwipeRefreshLayout; a differently typed view
      // under this id throws ClassCastException.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }
      id = R.id.qrCodeSpinner;
      ProgressBar qrCodeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeSpinner == null) {
        break missingId;
      }
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      id = R.id.schedule;
      Button schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }
      // Both root arguments are the same cast view; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentQrCodeBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, toolbar, help, swipeRefresh, qrCode, qrCodeSpinner, next, schedule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced; its message
    // carries the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
