/*
 * Builds SignInViewModel on the Accounts fixture and drives its suspend fetchUserProfile from
 * plain Java. One test covers both outcomes in order. It first fetches with the session Accounts
 * sets up, then clears that session and fetches again. The cleared case runs second because it
 * discards the session the first fetch needs.
 */
package com.miroro.inhome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import com.miroro.inhome.data.AppEnvironmentPrefManager;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.data.models.extensions.UserProfileExtensionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import result.Result;
import testsupport.Accounts;
import testsupport.Backend;
import testsupport.RecordingTracker;

/**
 * On resume with a stored session the sign-in screen's view model fetches the profile
 * that decides between home and phone verification; without one it reports the missing user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AutoContinueTest {
  private Backend backend;
  private Accounts accounts;
  private SignInViewModel viewModel;

  /**
   * Runs before each test, so each one gets a new backend and fresh objects wired to it.
   */
  @Before
  public void setUp() throws Exception {
    backend = new Backend();
    accounts = new Accounts(ApplicationProvider.getApplicationContext(), backend);
    viewModel = new SignInViewModel(accounts.session.prefs, new RecordingTracker(), accounts.store,
        new AppEnvironmentPrefManager(ApplicationProvider.getApplicationContext()));
  }

  @After
  public void tearDown() {
    backend.close();
  }

  /**
   * runBlocking holds the test thread until the suspend call finishes, handing it the coroutine's
   * continuation through the lambda; the untyped result is then cast to Result.
   */
  private Result<?> fetch() throws Exception {
    return (Result<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, continuation) -> viewModel.fetchUserProfile(continuation));
  }

  @Test
  public void storedSessionGivesTheProfileAndNoSessionGivesAnError() throws Exception {
    Result<?> stored = fetch();
    // A Result.Error here would fail with a ClassCastException rather than an assertion message.
    UserProfile profile = (UserProfile) ((Result.Success<?>) stored).getItem();
    assertEquals("1001", profile.getId());
    assertTrue(UserProfileExtensionsKt.isValidSession(profile));

    accounts.session.manager.clearSession();
    Result<?> none = fetch();
    // The cast likewise requires the Error variant, and the error must be a UserMissingException,
    // not just any failure.
    assertTrue(((Result.Error) none).getError() instanceof UserMissingException);
  }
}
