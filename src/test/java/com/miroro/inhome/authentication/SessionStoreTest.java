/*
 * Each test gets a new Backend and an Accounts fixture that keeps DAO call counts in profileCalls
 * and deliveryCalls. One test reads the profile through the suspend observeProfile and expects
 * exactly one insertAll. The other runs logOut and expects each local store to be cleared once and
 * the user id removed.
 */
package com.miroro.inhome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;
import com.miroro.inhome.data.models.UserProfile;
import java.util.concurrent.TimeUnit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Accounts;
import testsupport.Backend;

/** The user store reads the profile from the network when Room has none, and logs out. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SessionStoreTest {
  private Backend backend;
  private Accounts accounts;

  @Before
  public void setUp() throws Exception {
    backend = new Backend();
    accounts = new Accounts(ApplicationProvider.getApplicationContext(), backend);
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void profileComesFromTheNetworkAndIsStoredWhenRoomHasNone() throws Exception {
    // runBlocking holds the test thread until the suspend call returns the profile.
    UserProfile profile = (UserProfile) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> accounts.store.observeProfile(continuation));

    assertEquals("1001", profile.getId());
    assertEquals("h-1001", profile.getSelectedHomeId());
    assertEquals(Integer.valueOf(1), accounts.profileCalls.get("insertAll"));
  }

  @Test
  public void logOutClearsRoomTheSessionAndTheDeliveries() {
    // blockingAwait waits at most 10 s; the counts below then show whether each clearing step ran.
    accounts.store.logOut().blockingAwait(10, TimeUnit.SECONDS);

    assertEquals(Integer.valueOf(1), accounts.profileCalls.get("removeAllProfiles"));
    assertEquals(Integer.valueOf(1), accounts.deliveryCalls.get("clear"));
    assertNull(accounts.session.prefs.getUserId());
  }
}
