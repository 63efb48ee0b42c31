/*
 * Opens settings from a view link for a signed-in account with the camera granted. It taps through
 * the profile row and the age-verification row, then the scan button in the dialog that appears.
 * It expects the ID-scanner error dialog, found by its fragment tag, and no started activity. Each
 * tap waits, through the page's settle, for the next view to exist.
 */
package com.miroro.inhome.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.miroro.inhome.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;
import testsupport.Views;

/**
 * The profile's age check, with the camera allowed, stops at the ID scanner's
 * refused licence (the error dialog) and opens no camera screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.settings.agecheck"})
public class AgeCheckLicenceTest {
  // Passes only if the error dialog's fragment is added and the started-activity queue is empty.
  @Test
  public void scanMyIdStopsAtTheRefusedLicence() throws Exception {
    // LockPage receives an account id, a second id and a home id, and is closed when the test
    // ends.
    try (LockPage page = new LockPage("2001", "spid-2001", "h-2001")) {
      // Granted up front so the flow runs with the camera allowed.
      shadowOf(page.app).grantPermissions(Manifest.permission.CAMERA);
      Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/settings"));
      SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, link).setup().get();

      // A one-element array lets the settle lambdas store the view they found, since a lambda can
      // only read effectively final locals.
      View[] row = new View[1];
      // The profile row is found by the signed-in user's name as listed.
      page.settle(() -> (row[0] = Views.find(settings.findViewById(R.id.list), "Ada Quinn")) != null);
      clickRow(row[0]);
      page.settle(() -> (row[0] = Views.find(settings.findViewById(R.id.list),
          "Verify your age for alcohol delivery")) != null);
      clickRow(row[0]);
      // scanButton returns null until a dialog with that button has a view, so settle keeps
      // polling.
      page.settle(() -> (row[0] = scanButton(settings)) != null);
      row[0].performClick();

      page.settle(() -> settings.getSupportFragmentManager().findFragmentByTag("MicroblinkError") != null);
      assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("MicroblinkError"));
      // getNextStartedActivity returns null when no activity was started, which means no camera
      // screen opened.
      assertNull(shadowOf(settings).getNextStartedActivity());
    }
  }

  // Looks through the added fragments for a dialog fragment whose view has the temptedAction
  // button, and returns the first match. Non-dialog fragments and dialogs without a view are
  // skipped.
  private static View scanButton(SettingsActivity settings) {
    for (Fragment fragment : settings.getSupportFragmentManager().getFragments()) {
      if (fragment instanceof DialogFragment && fragment.getView() != null) {
        View button = fragment.getView().findViewById(R.id.temptedAction);
        if (button != null) return button;
      }
    }
    return null;
  }

  // Climbs from the found text to the direct child of the RecyclerView, which is the row item, and
  // clicks it. It assumes the view sits inside a RecyclerView.
  private static void clickRow(View view) {
    while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
    view.performClick();
  }
}
