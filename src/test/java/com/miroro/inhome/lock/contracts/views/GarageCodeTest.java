/*
 * Drives the lock page's garage keypad card end to end: it reveals the stored code, opens the
 * update dialog, submits a too-short code and then a valid one, and checks both the backend lock
 * record and the digits the card shows. Each step waits on page.settle for the state the previous
 * click should produce before touching the next view.
 */
package com.miroro.inhome.lock.contracts.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import testsupport.LockPage;

/** The garage keypad's update button opens the lock page's garage code, which saves through the lock service. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.contracts.views.garage"})
public class GarageCodeTest {
  // Joins the text of each codeUnit row of keypadCodeView. While the list has no adapter or no
  // laid-out rows it returns "", so a wait comparing against a code simply stays false instead of
  // throwing.
  private static String shownCode(LockPage page) {
    RecyclerView digits = page.host.findViewById(R.id.keypadCodeView);
    StringBuilder code = new StringBuilder();
    for (int i = 0; digits.getAdapter() != null && i < digits.getChildCount(); i++) {
      code.append(((TextView) digits.getChildAt(i).findViewById(R.id.codeUnit)).getText());
    }
    return code.toString();
  }

  @Test
  public void garageCodeIsSavedAndAWrongOneIsRefused() throws Exception {
    try (LockPage page = new LockPage("4003", "spid-4003", "h-4013")) {
      page.settle(() -> page.card() instanceof GarageKeypadView);
      page.host.findViewById(R.id.revealCodeButton).performClick();
      // The digits only appear after the reveal click, and they must match the code stored for
      // this home's lock.
      page.settle(() -> "8642".equals(shownCode(page)));

      page.host.findViewById(R.id.keypadUpdateButton).performClick();
      page.settle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
      Dialog dialog = ShadowDialog.getLatestDialog();
      ((EditText) dialog.findViewById(R.id.keypadCodeInput)).setText("12");
      // "12" has two digits, and the service refuses codes outside 4 to 8 digits, so the dialog
      // should show its error and stay open.
      dialog.findViewById(R.id.keypadSaveButton).performClick();
      TextView error = dialog.findViewById(R.id.keypadCodeError);
      page.settle(() -> error.getVisibility() == View.VISIBLE);
      // Lock 4004 still holding 8642 proves the refused code never reached the backend.
      assertEquals("8642", page.backend.find("locks", "id", "4004").get("keypad_code").getAsString());

      // Kept so the wait below can tell the page reloaded by comparing card identity, not just
      // card type.
      View card = page.card();
      ((EditText) dialog.findViewById(R.id.keypadCodeInput)).setText("13579");
      dialog.findViewById(R.id.keypadSaveButton).performClick();
      // The page reloads: a new card.
      page.settle(() -> !dialog.isShowing() && page.card() != card && page.card() instanceof GarageKeypadView);
      assertEquals("13579", page.backend.find("locks", "id", "4004").get("keypad_code").getAsString());
      // The reloaded card, like the first one, needs a reveal click before its digits show.
      page.host.findViewById(R.id.revealCodeButton).performClick();
      page.settle(() -> "13579".equals(shownCode(page)));
    }
  }
}
