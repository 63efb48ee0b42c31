/*
 * Inflates R.layout.activity_camera_view and binds nine of its views to final fields: a camera
 * preview, a focus overlay, an animated view, three texts, a radio group, a toggle button and a
 * footer button. Both inflate overloads inflate detached, attach by hand when asked, and then hand
 * the root to bind. bind resolves each id in turn and throws on the first one missing. The
 * constructor is private and only bind calls it, so a binding never holds a null view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;
import com.miroro.inhome.scanner.FocusView;

/** View binding for R.layout.activity_camera_view, written the way the generated ones look. */
public final class CameraViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final FocusView scannerView;

  @NonNull
  public final View animatedView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView scanTypeText;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final RadioGroup toggle;

  @NonNull
  public final ToggleButton modeToggle;

  @NonNull
  public final Button footerView;

  private CameraViewBinding(@NonNull FrameLayout rootView, @NonNull PreviewView previewView,
      @NonNull FocusView scannerView, @NonNull View animatedView, @NonNull TextView titleView,
      @NonNull TextView scanTypeText, @NonNull TextView hintView, @NonNull RadioGroup toggle,
      @NonNull ToggleButton modeToggle, @NonNull Button footerView) {
    this.rootView = rootView;
    this.previewView = previewView;
    this.scannerView = scannerView;
    this.animatedView = animatedView;
    this.titleView = titleView;
    this.scanTypeText = scanTypeText;
    this.hintView = hintView;
    this.toggle = toggle;
    this.modeToggle = modeToggle;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view, which the caller adds where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps one path for both cases. When attachToParent
    // is true the parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.previewView;
      // findChildViewById searches rootView's descendants, not rootView itself. A view of another
      // class under this id fails the assignment with a ClassCastException.
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }
      id = R.id.scannerView;
      FocusView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }
      id = R.id.animatedView;
      View animatedView = ViewBindings.findChildViewById(rootView, id);
      if (animatedView == null) {
        break missingId;
      }
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      id = R.id.scanTypeText;
      TextView scanTypeText = ViewBindings.findChildViewById(rootView, id);
      if (scanTypeText == null) {
        break missingId;
      }
      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }
      id = R.id.toggle;
      RadioGroup toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }
      id = R.id.modeToggle;
      ToggleButton modeToggle = ViewBindings.findChildViewById(rootView, id);
      if (modeToggle == null) {
        break missingId;
      }
      id = R.id.footerView;
      Button footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }
      // Reached only when all nine lookups succeeded; the root must be a FrameLayout or the cast
      // throws.
      return new CameraViewBinding((FrameLayout) rootView, previewView, scannerView, animatedView,
          titleView, scanTypeText, hintView, toggle, modeToggle, footerView);
    }
    // getResourceName turns the int into its full name, such as package:id/footerView, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
