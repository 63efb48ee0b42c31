/*
 * Builds paywall URLs from one set of session preferences in the production environment, switching
 * the installation type on a shared selection between builds. A location installation and a bare
 * installation each get an https device-paywall URL with their own category id. The builder also
 * exposes the session parameters. A third installation type gets no URL at all.
 */
package onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;
import app.config3.Environment2;
import app.config3.UrlDetails;
import app.inhome.SessionPrefs;
import app.inhome.ui.DeviceSelectionContext;
import app.inhome.ui.InstallationType;
import app.schedule.ScheduleParams;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import testsupport.TestKeyStore;

/** The membership paywall page: which device's paywall, its done page, the session cookies. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PayWallUrlBuilderTest {

  @Test
  public void paywallIsTheLockOrBoxPageWithTheSessionCookiesAndNoneForOtherInstallations() {
    TestKeyStore.install();
    Environment2 env = new Environment2.Production();
    SessionPrefs prefs = new SessionPrefs(RuntimeEnvironment.getApplication(), "paywall-test", "key", env);
    // The user id and spid written here are the values the builder reads back as the CID and SPID
    // parameters.
    prefs.getStore().putString("user_id", "1003");
    prefs.getStore().putString("user_spid", "spid-1003");
    DeviceSelectionContext selection = new DeviceSelectionContext();

    selection.setInstallationType(new InstallationType.LocationInstallation("Front door"));
    UrlDetails lock = new PayWallUrlBuilder(prefs, env, selection).buildPayWallUrl();
    Uri lockUrl = Uri.parse(lock.getSource());
    assertEquals("https", lockUrl.getScheme());
    assertEquals("/device-paywall", lockUrl.getPath());
    // The location installation maps to category 6 and the bare installation below to 7, and the
    // platform parameter is Android.
    assertEquals("6", lockUrl.getQueryParameter("categoryId"));
    assertEquals("Android", lockUrl.getQueryParameter("platform"));
    assertEquals("https://app.example/device-paywall/done/", lock.getRedirectUrl());

    selection.setInstallationType(InstallationType.BareInstallation.INSTANCE);
    PayWallUrlBuilder box = new PayWallUrlBuilder(prefs, env, selection);
    assertEquals("7", Uri.parse(box.buildPayWallUrl().getSource()).getQueryParameter("categoryId"));
    // The parameters come in a fixed order, SPID first and CID second, with both flags set.
    assertEquals(new ScheduleParams.Param("SPID", "spid-1003", true, true), box.getPaywallParams().get(0));
    assertEquals(new ScheduleParams.Param("CID", "1003", true, true), box.getPaywallParams().get(1));

    selection.setInstallationType(InstallationType.ThirdInstallation.INSTANCE);
    // A ThirdInstallation has no paywall, so buildPayWallUrl returns null rather than a URL.
    assertNull(new PayWallUrlBuilder(prefs, env, selection).buildPayWallUrl());
  }
}
