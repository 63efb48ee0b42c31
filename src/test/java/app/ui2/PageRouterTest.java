/*
 * Drives IntentRouter through its PageRouter interface: sample links are resolved to pages, and
 * pages are turned back into intents.
 */
package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import androidx.test.core.app.ApplicationProvider;
import com.miroro.inhome.core.models.AppPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Page router: links resolve to the app's pages, and pages to their deep-link intents. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageRouterTest {
  @Test
  public void linksResolveToPagesAndAnAuthPageCarriesItselfAsTheDestination() {
    PageRouter router = new IntentRouter(ApplicationProvider.getApplicationContext());

    AppPage order = router.resolvePage(Uri.parse("https://www.portal.example/orders/ab-12"));
    assertEquals("ab-12", ((AppPage.OrderDetails) order).getOrderId());
    assertEquals(AppPage.InstallationScheduler.INSTANCE, router.resolvePage(Uri.parse("https://app.example/scheduling?x=1")));
    assertEquals(AppPage.EligibleDevicesPage.INSTANCE, router.resolvePage(Uri.parse("https://app.example/keypad")));
    // The same order path on the app host resolves to null, so the match depends on the host and
    // not only on the path.
    assertNull(router.resolvePage(Uri.parse("https://app.example/orders/ab-12")));

    // The lock page's intent points at the home address, carries the page itself as the
    // "destination" extra and has exactly the reorder-to-front flag. The home page's intent
    // carries no such extra.
    Intent lock = router.buildIntent(AppPage.LockPage.INSTANCE);
    assertEquals(Uri.parse("https://app.example/home"), lock.getData());
    assertEquals(AppPage.LockPage.INSTANCE, lock.getParcelableExtra("destination"));
    assertEquals(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, lock.getFlags());
    assertTrue(!router.buildIntent(AppPage.HomePage.INSTANCE).hasExtra("destination"));
  }
}
