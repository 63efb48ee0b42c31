package com.miroro.inhome.onboarding.deliveryQuestion;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.miroro.inhome.R;
import com.miroro.inhome.settings.SettingsActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;
import testsupport.Views;

/**
 * The question screen from settings' delivery details; a newly chosen "Yes" on the
 * gate question shows the code field, and the typed code is saved on the home. (OnBoardingWizardTest
 * drives the same screen, but the application's start can't run twice in its sandbox.)
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.deliveryQuestion.gate"})
public class GateCodeQuestionTest {
  @Test
  public void newYesOnTheGateQuestionSavesTheTypedCode() throws Exception {
    try (LockPage page = new LockPage()) {
      Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/settings"));
      SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, link).setup().get();
      View root = settings.getWindow().getDecorView();
      for (String row : new String[] {"Delivery details", "Gate/call box code"}) {
        page.settle(() -> Views.find(root, row) != null);
        View view = Views.find(root, row);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        view.performClick();
      }
      page.settle(() -> Views.find(root, "Yes") != null);
      Views.find(root, "Yes").performClick();
      EditText code = settings.findViewById(R.id.field);
      page.settle(code::isShown);
      code.setText("4321");
      settings.findViewById(R.id.next).performClick();
      page.settle(() -> "\"4321\"".equals(String.valueOf(page.backend.find("homes", "id", "h-1001")
          .getAsJsonObject("delivery_details").get("entry_code"))));
    }
  }
}
