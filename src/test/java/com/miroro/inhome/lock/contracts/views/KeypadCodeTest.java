/*
 * Exercises the door keypad card on the default account: the reveal button toggles the digits
 * between hidden and shown, and the update dialog refuses a two-digit code but saves a five-digit
 * one. The backend lock 101 is checked after each save attempt.
 */
package com.miroro.inhome.lock.contracts.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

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

/**
 * The door keypad's code: a new one is saved through the lock service, a refused one is not; the
 * reveal button hides and shows it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.contracts.views"})
public class KeypadCodeTest {
  // Concatenates each codeUnit row's text. It returns "" when the list has no adapter or rows, and
  // also when the rows exist but are blank.
  private static String shownCode(LockPage page) {
    RecyclerView digits = page.host.findViewById(R.id.keypadCodeView);
    StringBuilder code = new StringBuilder();
    for (int i = 0; digits.getAdapter() != null && i < digits.getChildCount(); i++) {
      code.append(((TextView) digits.getChildAt(i).findViewById(R.id.codeUnit)).getText());
    }
    return code.toString();
  }

  @Test
  public void revealTogglesTheCodeAndANewOneIsSaved() throws Exception {
    try (LockPage page = new LockPage()) {
      page.settle(() -> page.card() instanceof DoorKeypadView);
      // Unlike the garage card, this one shows its digits without a reveal click.
      page.settle(() -> "2468".equals(shownCode(page)));
      View reveal = page.host.findViewById(R.id.revealCodeButton);
      RecyclerView digits = page.host.findViewById(R.id.keypadCodeView);
      reveal.performClick();
      // Hidden means the button's tag is "hide" and four rows remain with empty text, so shownCode
      // returns "" rather than just finding no rows.
      page.settle(() -> "hide".equals(reveal.getTag()) && digits.getChildCount() == 4 && shownCode(page).isEmpty());
      reveal.performClick();
      // A second click restores the "show" tag and the original digits.
      page.settle(() -> "show".equals(reveal.getTag()) && "2468".equals(shownCode(page)));

      page.host.findViewById(R.id.keypadUpdateButton).performClick();
      // Read right after the click with no wait, so the dialog must already be registered;
      // assertNotNull fails the test if not.
      Dialog dialog = ShadowDialog.getLatestDialog();
      assertNotNull(dialog);
      ((EditText) dialog.findViewById(R.id.keypadCodeInput)).setText("12");
      dialog.findViewById(R.id.keypadSaveButton).performClick();
      TextView error = dialog.findViewById(R.id.keypadCodeError);
      page.settle(() -> error.getVisibility() == View.VISIBLE);
      // A refused code leaves the dialog open and lock 101 unchanged at 2468.
      assertTrue(dialog.isShowing());
      assertEquals("2468", page.backend.find("locks", "id", "101").get("keypad_code").getAsString());

      ((EditText) dialog.findViewById(R.id.keypadCodeInput)).setText("13579");
      dialog.findViewById(R.id.keypadSaveButton).performClick();
      // A successful save closes the dialog, and the card shows the new code with no extra reveal
      // click.
      page.settle(() -> !dialog.isShowing() && "13579".equals(shownCode(page)));
      assertEquals("13579", page.backend.find("locks", "id", "101").get("keypad_code").getAsString());
    }
  }

}
