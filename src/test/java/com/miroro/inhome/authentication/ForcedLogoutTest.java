/*
 * Wires a real SessionManager and UserProfileSessionManager to a DAO built by Daos.of from two
 * maps: answers gives each method's return value, and calls counts each invocation. With a stored
 * credential and a getProfile that returns null, the profile call must throw UserMissingException.
 * The test then runs the main looper so the session change can take effect. It checks that sign-in
 * was started, profiles were cleared once, the user id is gone and the tracker recorded the logout
 * event.
 */
package com.miroro.inhome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import androidx.test.core.app.ApplicationProvider;
import app.config3.Environment2;
import app.delivery.dao.UserProfileDao;
import app.inhome.SessionDependencies;
import app.inhome.SessionManager;
import app.inhome.SessionPrefs;
import app.prefs.AppConfigPreferences;
import app.prefs.UserPreferences;
import java.util.HashMap;
import java.util.Map;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Daos;
import testsupport.RecordingTracker;
import testsupport.TestKeyStore;

/** A missing profile clears the session, and the logout broadcast opens sign-in again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class,
    instrumentedPackages = {"com.miroro.inhome.authentication.AppSessionManager"})
public class ForcedLogoutTest {

  @Test
  public void missingProfileClearsSessionAndOpensSignIn() throws Exception {
    TestKeyStore.install();
    Context context = ApplicationProvider.getApplicationContext();
    RecordingTracker tracker = new RecordingTracker();
    SessionPrefs prefs = new SessionPrefs(context, "inhomeKey", "walmart_session",
        new Environment2.Local("http://127.0.0.1:1"));
    SessionManager sessionManager = new SessionManager(prefs, tracker,
        new UserPreferences(context, "inhomeKey", "level_accounts"), new AppConfigPreferences(context));
    // A saved credential gives the missing profile a session to clear; without it the null user id
    // checked below would prove nothing.
    sessionManager.saveCredential(new WalmartCredential("1001", "spid-1001", false));
    Map<String, Integer> calls = new HashMap<>();
    Map<String, Object> answers = new HashMap<>();
    // A null answer makes getProfile report no profile, the case under test.
    answers.put("getProfile", null);
    UserProfileDao dao = Daos.of(UserProfileDao.class, answers, calls);
    UserProfileSessionManager manager = new UserProfileSessionManager(
        new SessionDependencies(context, dao, sessionManager, tracker), tracker, dao);
    // Subscribed before the failing call, so it is already listening when the session is cleared.
    new AppSessionManager(context).subscribeSessionChange();

    try {
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, continuation) -> manager.getUserProfile(true, continuation));
      // fail throws an AssertionError, which the catch below does not take, so a call that returns
      // normally fails the test.
      fail("a missing profile must throw");
    } catch (UserMissingException expected) {
      // the caller learns the user is gone
    }
    // Runs the main-thread work the cleared session queued, such as the activity start read below.
    shadowOf(Looper.getMainLooper()).idle();

    Intent opened = shadowOf((android.app.Application) context).getNextStartedActivity();
    assertEquals(SignInActivity.class.getName(), opened.getComponent().getClassName());
    // A count of exactly 1 also rules out clearing twice; a missing key gives null and fails.
    assertEquals(Integer.valueOf(1), calls.get("clearProfiles"));
    assertNull(prefs.getUserId());
    assertTrue(tracker.events.stream().anyMatch(e ->
        e instanceof analytics.AnalyticsEvent.ActionEvent.ClearUserCredentialsLogoutActionEvent));
  }
}
