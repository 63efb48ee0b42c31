package com.miroro.inhome.level.pairing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import analytics.AnalyticsEvent;
import app.injection.AppComponent;
import co.evmeto.sdk.ZalveRen;
import com.google.gson.JsonObject;
import com.miroro.inhome.InHomeApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;
import testsupport.RecordingTracker;

/**
 * Partner-lock pairing by the partner app's link: an unknown invitation stops it with the trouble
 * dialog; the right ones create and link the customer and service accounts through the SDK and the
 * linking service, then hand over to onboarding.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.level.pairing.link"})
public class PairLevelAccountTest {
  private static PairLevelAccountActivity open(String customerInvitation) {
    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/level/pair?customerInvitation="
        + customerInvitation + "&serviceInvitation=00005012-0000-4000-8000-000000005012"));
    return Robolectric.buildActivity(PairLevelAccountActivity.class, link).setup().get();
  }

  @Test
  public void anUnknownInvitationIsRefusedThenThePairingLinksBothAccounts() throws Exception {
    try (LockPage page = new LockPage("5001", "spid-5001", "h-5001")) {
      // The screens' graph, with what they track recorded.
      RecordingTracker tracker = new RecordingTracker();
      AppComponent component = (AppComponent) ((InHomeApplication) page.app).applicationInjector();
      component.analyticsTracker = () -> tracker;
      ((InHomeApplication) page.app).injector = component.dispatchingAndroidInjector();
      // Opened with no link at all, the empty invitations are refused the same way.
      PairLevelAccountActivity bare = Robolectric.buildActivity(PairLevelAccountActivity.class).setup().get();
      page.settle(() -> bare.getSupportFragmentManager().findFragmentByTag("pairing_error") != null);
      PairLevelAccountActivity refused = open("00005999-0000-4000-8000-000000005999");
      page.settle(() -> refused.getSupportFragmentManager().findFragmentByTag("pairing_error") != null);
      assertTrue(page.backend.table("level_accounts").isEmpty());
      // A refused pairing links no account.
      assertFalse(tracker.events.stream().anyMatch(e -> e instanceof AnalyticsEvent.ActionEvent.AccountLinkSucceedActionEvent));

      PairLevelAccountActivity pairing = open("00005011-0000-4000-8000-000000005011");
      page.settle(() -> shadowOf(pairing).peekNextStartedActivity() != null);
      Intent next = shadowOf(pairing).getNextStartedActivity();
      assertEquals("https://app.example/onboard", next.getDataString());
      assertEquals("level_activation", next.getStringExtra("arg_context"));
      assertEquals(2, page.backend.table("level_accounts").size());
      assertTrue(tracker.events.stream().anyMatch(e -> e instanceof AnalyticsEvent.ActionEvent.AccountLinkSucceedActionEvent));
      JsonObject link = page.backend.find("level_links", "home_id", "h-5001");
      assertNotNull(link.get("recovery_token"));
      // The SDK session was the service account's; the flow ends it.
      assertFalse(ZalveRen.INSTANCE.isLoggedIn());
      JsonObject customer = page.backend.find("partner_accounts", "userID",
          page.backend.table("level_accounts").get(0).getAsJsonObject().get("accountId").getAsString());
      assertEquals("Front door", customer.getAsJsonObject("account").getAsJsonArray("locations").get(0)
          .getAsJsonObject().getAsJsonArray("devices").get(0).getAsJsonObject().get("displayName").getAsString());
    }
  }
}
