/*
 * Drives the settings screens from a deep-link Intent to unlink one device. unlink opens
 * SettingsActivity and waits for the home list to fill. It then scrolls to and taps the device's
 * row, taps its Unlink device row, presses the confirmation dialog's action, and checks the
 * backend's locks table before and after that press. Afterwards it waits for SettingsHomeFragment
 * to be back in the top container. The test then reads the LockStore cache through a blocking
 * coroutine call until it no longer holds lock 101.
 */
package com.miroro.inhome.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.R;
import com.miroro.inhome.data.models.Lock;
import com.miroro.inhome.lock_service.store.LockStore;
import com.miroro.inhome.settings.home.SettingsHomeFragment;
import data.state.Resource;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;
import testsupport.Views;

/**
 * From the settings deep link, the keypad's screen unlinks the keypad after the
 * confirmation, and neither the backend nor the app's lock cache has it any more.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.settings"})
public class UnlinkDeviceTest {
  @Test
  public void keypadIsUnlinkedAfterTheConfirmation() throws Exception {
    try (LockPage page = new LockPage()) {
      // The row title and the backend id must describe the same lock: 101 is also the id the cache
      // check below compares against.
      unlink(page, "Keypad", "101");
      // the app's lock cache lets go of it too (a fresh read may hold the home's other device)
      LockStore locks = ((InHomeApplication) page.app).lockStore;
      page.settle(() -> {
        Object cached = cached(locks);
        // Any state that is not Success counts as let go; a Success counts only when its Lock's id
        // differs from 101, for example a Success holding the home's other device.
        return !(cached instanceof Resource.Success) || ((Lock) ((Resource.Success<?>) cached).getValue()).getId() != 101;
      });
    }
  }

  static void unlink(LockPage page, String device, String lockId) throws Exception {
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/settings"));
    SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, link).setup().get();

    RecyclerView home = settings.findViewById(R.id.list);
    // The list is taken as loaded once it has more than 20 items; scrolling before that could
    // leave the device's row unbound.
    page.settle(() -> home.getAdapter().getItemCount() > 20);
    // RecyclerView creates views only for rows near the visible range, so the device's row must be
    // scrolled into reach before Views.find can see it.
    home.scrollToPosition(12);
    // A one-element array lets the settle lambda hand back the view it finds, since a lambda can
    // only capture effectively final locals.
    View[] row = new View[1];
    page.settle(() -> (row[0] = Views.find(home, device)) != null);
    clickRow(row[0]);
    // The list is looked up again by id because tapping the device row can replace the fragment
    // that owns R.id.list.
    page.settle(() -> (row[0] = Views.find(settings.findViewById(R.id.list), "Unlink device")) != null);
    clickRow(row[0]);

    // The dialog must be added under its tag and have created its view; only then does R.id.action
    // exist to be clicked.
    DialogFragment[] dialog = new DialogFragment[1];
    page.settle(() -> (dialog[0] = (DialogFragment) settings.getSupportFragmentManager()
        .findFragmentByTag("unlink_device")) != null && dialog[0].getView() != null);
    // Asserting the row exists first shows that the later null comes from this click and not from
    // a lock that was never there.
    assertNotNull(page.backend.find("locks", "id", lockId));
    dialog[0].getView().findViewById(R.id.action).performClick();
    page.settle(() -> page.backend.find("locks", "id", lockId) == null);
    assertNull(page.backend.find("locks", "id", lockId));
    // the unlink's Navigate("Settings") returns to the settings home
    page.settle(() -> settings.getSupportFragmentManager().findFragmentById(R.id.top_container) instanceof SettingsHomeFragment);
  }

  // runBlocking runs the cache's suspending getStoreData on this thread and returns its value; the
  // lambda passes on the continuation the suspend call needs. An interrupt is rethrown unchecked
  // so that cached can be called inside the settle lambda.
  private static Object cached(LockStore locks) {
    try {
      return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, continuation) -> locks.getCache().getStoreData(continuation));
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }

  // Climbs from the matched view to the RecyclerView's direct child, the item view that takes the
  // row's click; the loop has no null check, so the view must lie inside a RecyclerView.
  private static void clickRow(View view) {
    while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
    view.performClick();
  }
}
