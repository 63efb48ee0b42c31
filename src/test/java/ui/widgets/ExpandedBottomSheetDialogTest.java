/*
 * Builds a bare fragment activity, gives it the bottom-sheet theme, and shows the associate info
 * sheet with empty live data and an order id. It then drains the main looper and checks that the
 * latest dialog's sheet behaviour reports the expanded state.
 */
package ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.miroro.inhome.R;
import com.miroro.inhome.core.models.common.ActivityExtensionsKt;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The associate's sheet opens fully expanded (the step it posts, androidx.activity.e_2's kind 12). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpandedBottomSheetDialogTest {

  @Test
  public void associateSheetOpensExpanded() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // Set before the sheet is shown, so that the dialog is built with this theme.
    activity.setTheme(R.style.Theme_LivingDesign_BottomSheet);
    ActivityExtensionsKt.showAssociateInfo(activity, new MutableLiveData<>(), "order-1", () -> Unit.INSTANCE);
    // The expansion is posted to the main looper, so reading the state before idling would not see
    // it.
    shadowOf(Looper.getMainLooper()).idle();

    BottomSheetDialog dialog = (BottomSheetDialog) ShadowDialog.getLatestDialog();
    assertEquals(BottomSheetBehavior.STATE_EXPANDED,
        BottomSheetBehavior.from(dialog.findViewById(R.id.design_bottom_sheet)).getState());
  }
}
