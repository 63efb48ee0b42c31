/*
 * Shows DeliveryQuestionDialog over a bare AppCompatActivity. The dialog is configured only
 * through its argument Bundle, a "LOCATION" type and a current value, plus a callback that records
 * saved text. After idling the main looper so the fragment transaction completes, the test checks
 * the title and the prefilled field. It then edits the field, clicks save and checks the callback
 * received the new text.
 */
package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.miroro.inhome.R;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The new-location sheet: the type picks its texts, the value comes back on save. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeliveryQuestionDialogTest {

  @Test
  public void locationSheetShowsTheCurrentValueAndHandsBackTheEditedText() {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    // Set after setup but before the dialog is shown, so the dialog's views inflate under
    // AppTheme.
    activity.setTheme(R.style.AppTheme);
    DeliveryQuestionDialog dialog = new DeliveryQuestionDialog();
    Bundle args = new Bundle();
    args.putString("DIALOG_TYPE", "LOCATION");
    args.putString("VALUE", "Back porch");
    dialog.setArguments(args);
    List<String> saved = new ArrayList<>();
    // The lambda must return Unit.INSTANCE because it implements a Kotlin function type from Java.
    dialog.setNewLocationAdded(text -> {
      saved.add(text);
      return kotlin.Unit.INSTANCE;
    });
    // show commits the fragment asynchronously, and idling runs that commit so requireView has a
    // view to return.
    dialog.show(activity.getSupportFragmentManager(), "location");
    Shadows.shadowOf(Looper.getMainLooper()).idle();

    View root = dialog.requireView();
    assertEquals(activity.getString(R.string.enter_new_location), ((TextView) root.findViewById(R.id.title)).getText().toString());
    EditText field = root.findViewById(R.id.editTextDescription);
    assertEquals("Back porch", field.getText().toString());

    field.setText("Side gate");
    root.findViewById(R.id.save).performClick();
    // Idled again so anything the save click posted runs before the check.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    assertEquals(List.of("Side gate"), saved);
  }
}
