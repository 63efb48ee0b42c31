/*
 * Hosts SettingsHomeFragment in a bare AppCompatActivity and waits for its list to pass 20 items.
 * It then scrolls to the last item and taps the Log out row. The test checks that the next started
 * activity is a VIEW intent for the login deep link and that the host is finishing.
 */
package com.miroro.inhome.settings.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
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

/** The settings home's Log out signs out and opens the login deep link. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.settings.home"})
public class SettingsLogOutTest {
  @Test
  public void logOutRowSignsOutAndOpensLogin() throws Exception {
    try (LockPage page = new LockPage()) {
      AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
      // commitNow attaches the fragment synchronously, so R.id.list can be found on the next line.
      host.getSupportFragmentManager().beginTransaction()
          .add(android.R.id.content, new SettingsHomeFragment()).commitNow();

      RecyclerView list = host.findViewById(R.id.list);
      page.settle(() -> list.getAdapter().getItemCount() > 20);
      // Log out is the last item; it has no view until the list is scrolled to it.
      list.scrollToPosition(list.getAdapter().getItemCount() - 1);
      View[] logOut = new View[1];
      page.settle(() -> (logOut[0] = Views.find(list, "Log out")) != null);
      logOut[0].performClick();

      // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity can still take
      // it below.
      page.settle(() -> shadowOf(host).peekNextStartedActivity() != null);
      Intent next = shadowOf(host).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, next.getAction());
      assertEquals("https://app.example/login", next.getDataString());
      assertTrue(host.isFinishing());
    }
  }
}
