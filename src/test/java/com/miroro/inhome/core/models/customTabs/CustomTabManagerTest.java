/*
 * The first test opens a page with no Custom Tabs browser installed and inspects the started
 * intent. The second registers a browser package with the package manager, once as a viewer of
 * http URLs and once as the provider of a Custom Tabs service. It also gives Robolectric the
 * binder of AcceptingTabs to return when that service is bound. The calls must come in order:
 * openUrl, then onStart, an idle of the main looper so the connection completes, removal of the
 * first intent, and a second openUrl whose intent is then checked.
 */
package com.miroro.inhome.core.models.customTabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import androidx.browser.customtabs.CustomTabsService;
import androidx.browser.customtabs.CustomTabsSessionToken;
import androidx.core.app.BundleCompat;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * Sign-in and help pages open in a Custom Tab: the page is viewed in a new task with the tab's
 * extras, and once the activity has started with a browser that serves Custom Tabs, the next tab
 * carries that browser's session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomTabManagerTest {
  /**
   * Intent extra key under which a Custom Tabs intent carries its session binder; the tests read
   * it straight from the intent.
   */
  static final String SESSION = "android.support.customtabs.extra.SESSION";

  /** A browser's Custom Tabs service that accepts every session. */
  static final class AcceptingTabs extends CustomTabsService {
    /**
     * Only warmup and newSession report success, so a client that binds gets a session; every
     * other operation declines or returns an empty value.
     */
    @Override protected boolean warmup(long flags) { return true; }
    @Override protected boolean newSession(CustomTabsSessionToken token) { return true; }
    @Override protected boolean mayLaunchUrl(CustomTabsSessionToken token, Uri url, Bundle extras, List<Bundle> others) { return false; }
    @Override protected Bundle extraCommand(String name, Bundle args) { return null; }
    @Override protected boolean updateVisuals(CustomTabsSessionToken token, Bundle bundle) { return false; }
    @Override protected boolean requestPostMessageChannel(CustomTabsSessionToken token, Uri origin) { return false; }
    @Override protected int postMessage(CustomTabsSessionToken token, String message, Bundle extras) { return 0; }
    @Override protected boolean validateRelationship(CustomTabsSessionToken token, int relation, Uri origin, Bundle extras) { return false; }
    @Override protected boolean receiveFile(CustomTabsSessionToken token, Uri uri, int purpose, Bundle extras) { return false; }
  }

  @Test
  public void openUrlViewsThePageInACustomTab() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // The URL is only compared for equality; nothing is fetched.
    Uri page = Uri.parse("https://login.example/authorize?client_id=app");

    new CustomTabManager().openUrl(activity, page);

    Intent tab = Shadows.shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, tab.getAction());
    assertEquals(page, tab.getData());
    // Without a connected browser the session extra is still present but holds a null binder.
    assertTrue(tab.hasExtra(SESSION));
    assertNull(BundleCompat.getBinder(tab.getExtras(), SESSION));
    // 0xffffffff is the int -1, an opaque white in ARGB; the default of 0 makes a missing extra
    // fail.
    assertEquals(0xffffffff, tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    // Masking tests only these two flags, so other flags on the intent do not affect the result.
    assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY,
        tab.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY));
  }

  @Test
  public void aStartedActivityBindsTheBrowsersServiceAndTheNextTabCarriesItsSession() {
    String browser = "org.example.browser";
    ResolveInfo viewer = new ResolveInfo();
    viewer.activityInfo = new ActivityInfo();
    viewer.activityInfo.packageName = browser;
    viewer.activityInfo.name = browser + ".Main";
    ResolveInfo service = new ResolveInfo();
    service.serviceInfo = new ServiceInfo();
    service.serviceInfo.packageName = browser;
    service.serviceInfo.name = browser + ".Tabs";
    // These entries let a query for http viewers find the browser and let the
    // CUSTOM_TABS_CONNECTION intent, restricted to that package, resolve to its service.
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), viewer);
    Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
        .addResolveInfoForIntent(new Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(browser), service);
    // A bindService call for this component is answered with the binder from AcceptingTabs.onBind.
    Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(browser, browser + ".Tabs"), new AcceptingTabs().onBind(new Intent()));
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    CustomTabManager manager = new CustomTabManager();
    Uri page = Uri.parse("https://login.example/authorize");

    // The first tab creates the connection; starting the activity binds it, and the service's
    // session is kept for the next tab.
    manager.openUrl(activity, page);
    manager.onStart(activity);
    // Service connection callbacks are delivered through the main looper, so the session exists
    // only after this idle.
    Shadows.shadowOf(Looper.getMainLooper()).idle();
    // Removes the first tab's intent, which was started before any session existed.
    Shadows.shadowOf(activity).getNextStartedActivity();
    manager.openUrl(activity, page);

    Intent tab = Shadows.shadowOf(activity).getNextStartedActivity();
    // Once a session exists, the tab intent is addressed to the bound browser's package.
    assertEquals(browser, tab.getPackage());
    assertNotNull(BundleCompat.getBinder(tab.getExtras(), SESSION));
    assertEquals(page, tab.getData());
    // Called so the binding made in onStart is released at the end of the test.
    manager.onStop(activity);
  }
}
