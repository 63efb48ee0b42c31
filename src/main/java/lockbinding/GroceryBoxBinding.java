/*
 * Holds the card's root and twenty-three child views as public final fields, filled once by the
 * constructor and never changed. The binding does no lookup or validation itself. getRoot returns
 * the same object that the public root field exposes, so callers can use either.
 */
package lockbinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.miroro.inhome.lock.view.LockRingView;
import com.miroro.inhome.lock.view.LockStatusView;

/** The views of grocery_box_lock_view, in the order FennoNixView hands them over. */
public final class GroceryBoxBinding implements ViewBinding {
  /**
   * Public, unlike the private root of the message binding, so callers reach it directly as well
   * as through getRoot.
   */
  public final ConstraintLayout root;
  public final TextView address;
  public final LinearLayout buttonContainer;
  public final TextView changeGarageBatteries;
  public final Button goToSettings;
  public final Button grantPermission;
  /**
   * A second ConstraintLayout, distinct from root; the two share a type, so swapping them at
   * construction would still compile.
   */
  public final ConstraintLayout fennoNixView;
  public final RecyclerView groceryScheduleView;
  /**
   * A ConstraintLayout Guideline positions its siblings and draws nothing itself.
   */
  public final Guideline guideline;
  public final Button hiddenButton;
  public final LinearLayout locationPermissionLayout;
  public final LottieAnimationView lockAnimationView;
  public final ImageView lockImage;
  public final LockStatusView lockStatus;
  public final TextView message;
  public final LinearLayout messageContainer;
  public final TextView offlineMessage;
  public final TextView permissionMessage;
  public final Button retryConnecting;
  public final LockRingView ringView;
  public final TextView troubleshooting;
  public final Button upgradeFirmware;
  public final TextView whyLocationPermission;
  public final TextView whyLocationPermissionBody;

  /**
   * The parameters follow the field order one for one. Many neighbours share a type, such as the
   * TextViews address and changeGarageBatteries or the Buttons goToSettings and grantPermission,
   * so passing two in the wrong order still compiles and wires each field to the wrong view.
   */
  public GroceryBoxBinding(ConstraintLayout root, TextView address, LinearLayout buttonContainer,
      TextView changeGarageBatteries, Button goToSettings, Button grantPermission,
      ConstraintLayout fennoNixView, RecyclerView groceryScheduleView, Guideline guideline,
      Button hiddenButton, LinearLayout locationPermissionLayout,
      LottieAnimationView lockAnimationView, ImageView lockImage, LockStatusView lockStatus,
      TextView message, LinearLayout messageContainer, TextView offlineMessage,
      TextView permissionMessage, Button retryConnecting, LockRingView ringView,
      TextView troubleshooting, Button upgradeFirmware, TextView whyLocationPermission,
      TextView whyLocationPermissionBody) {
    this.root = root;
    this.address = address;
    this.buttonContainer = buttonContainer;
    this.changeGarageBatteries = changeGarageBatteries;
    this.goToSettings = goToSettings;
    this.grantPermission = grantPermission;
    this.fennoNixView = fennoNixView;
    this.groceryScheduleView = groceryScheduleView;
    this.guideline = guideline;
    this.hiddenButton = hiddenButton;
    this.locationPermissionLayout = locationPermissionLayout;
    this.lockAnimationView = lockAnimationView;
    this.lockImage = lockImage;
    this.lockStatus = lockStatus;
    this.message = message;
    this.messageContainer = messageContainer;
    this.offlineMessage = offlineMessage;
    this.permissionMessage = permissionMessage;
    this.retryConnecting = retryConnecting;
    this.ringView = ringView;
    this.troubleshooting = troubleshooting;
    this.upgradeFirmware = upgradeFirmware;
    this.whyLocationPermission = whyLocationPermission;
    this.whyLocationPermissionBody = whyLocationPermissionBody;
  }

  /**
   * Declared to return View although root is a ConstraintLayout, so code that needs the layout
   * type reads the root field instead of casting.
   */
  @Override
  public View getRoot() {
    return root;
  }
}
