/*
 * Inflates R.layout.fragment_grocerybox_scanner and binds a scanner screen's views: close
 * controls, a focus view, scanning, permission and completion texts, and done, skip and trouble
 * buttons. inflate attaches by hand when asked and passes the root to bind, which looks up eleven
 * ids in order and throws on the first missing one. The qrContainer field is not looked up; bind
 * sets it to the root itself, so a binding made by bind has rootView and qrContainer pointing at
 * one view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.fragment_grocerybox_scanner, written the way the generated ones look. */
public final class FragmentGroceryboxScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the public constructor can make this differ from the root.
   */
  @NonNull
  public final ConstraintLayout qrContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button troubleScanning;

  /**
   * Typed as plain View, so a view of any class under this id binds without a cast failure.
   */
  @NonNull
  public final View focusView;

  @NonNull
  public final TextView scanTypeText;

  @NonNull
  public final TextView scanPlacementText;

  @NonNull
  public final TextView cameraPermissionAlert;

  @NonNull
  public final TextView scanComplete;

  @NonNull
  public final TextView deviceLinkedText;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final Button skipButton;

  /**
   * Public: a caller can build a binding from views it found itself, and then nothing checks them.
   * bind is the path that checks every lookup.
   */
  public FragmentGroceryboxScannerBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout qrContainer, @NonNull ImageView close, @NonNull Button closeButton, @NonNull Button troubleScanning, @NonNull View focusView, @NonNull TextView scanTypeText, @NonNull TextView scanPlacementText, @NonNull TextView cameraPermissionAlert, @NonNull TextView scanComplete, @NonNull TextView deviceLinkedText, @NonNull Button doneButton, @NonNull Button skipButton) {
    this.rootView = rootView;
    this.qrContainer = qrContainer;
    this.close = close;
    this.closeButton = closeButton;
    this.troubleScanning = troubleScanning;
    this.focusView = focusView;
    this.scanTypeText = scanTypeText;
    this.scanPlacementText = scanPlacementText;
    this.cameraPermissionAlert = cameraPermissionAlert;
    this.scanComplete = scanComplete;
    this.deviceLinkedText = deviceLinkedText;
    this.doneButton = doneButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroceryboxScannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroceryboxScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards; attachToParent true with a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_grocerybox_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroceryboxScannerBinding bind(@NonNull View rootView) {
    // Holds the id under lookup, so after a break the message below names the view that was
    // missing.
    int id;
    // Any failed lookup breaks out of this labeled block to the throw after it; the block's only
    // other exit is the return.
    missingId: {
      id = R.id.close;
      // Searches rootView's descendants only, which is why the root itself, reused as qrContainer,
      // needs no lookup.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.troubleScanning;
      Button troubleScanning = ViewBindings.findChildViewById(rootView, id);
      if (troubleScanning == null) {
        break missingId;
      }
      id = R.id.focusView;
      View focusView = ViewBindings.findChildViewById(rootView, id);
      if (focusView == null) {
        break missingId;
      }
      id = R.id.scanTypeText;
      TextView scanTypeText = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeText == null) {
        break missingId;
      }
      id = R.id.scanPlacementText;
      TextView scanPlacementText = ViewBindings.findChildViewById(rootView, id);
      if (scanPlacementText == null) {
        break missingId;
      }
      id = R.id.cameraPermissionAlert;
      TextView cameraPermissionAlert = ViewBindings.findChildViewById(rootView, id);
      if (cameraPermissionAlert == null) {
        break missingId;
      }
      id = R.id.scanComplete;
      TextView scanComplete = ViewBindings.findChildViewById(rootView, id);
      if (scanComplete == null) {
        break missingId;
      }
      id = R.id.deviceLinkedText;
      TextView deviceLinkedText = ViewBindings.findChildViewById(rootView, id);
      if (deviceLinkedText == null) {
        break missingId;
      }
      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }
      id = R.id.skipButton;
      Button skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout twice, once as rootView and once as qrContainer; a
      // root of another class throws a ClassCastException.
      return new FragmentGroceryboxScannerBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, close, closeButton, troubleScanning, focusView, scanTypeText, scanPlacementText, cameraPermissionAlert, scanComplete, deviceLinkedText, doneButton, skipButton);
    }
    // getResourceName turns the numeric id into its full name, such as package:id/skipButton, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
