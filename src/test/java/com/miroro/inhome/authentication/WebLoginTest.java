package com.miroro.inhome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.config3.Environment2;
import app.inhome.SessionManager;
import app.inhome.SessionPrefs;
import app.prefs.AppConfigPreferences;
import app.prefs.UserPreferences;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Backend;
import testsupport.RecordingTracker;
import testsupport.TestKeyStore;

/** Job 2: the credential from the login redirect signs the user in on the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WebLoginTest {
  private Backend backend;
  private SessionPrefs prefs;
  private LoginWithWalmartViewModel viewModel;
  private final RecordingTracker tracker = new RecordingTracker();

  @Before
  public void setUp() throws Exception {
    TestKeyStore.install();
    backend = new Backend();
    Context context = ApplicationProvider.getApplicationContext();
    Environment2 env = new Environment2.Local(backend.url);
    prefs = new SessionPrefs(context, "session_prefs", "session_key", env);
    SessionManager manager = new SessionManager(prefs, tracker,
        new UserPreferences(context, "inhomeKey", "level_accounts"), new AppConfigPreferences(context));
    viewModel = new LoginWithWalmartViewModel(new ImplAuthService(backend.retrofit), manager, tracker,
        prefs, env.getLoginUrl(), env);
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void memberWithValidSessionIsSignedInAndSaved() {
    viewModel.getWalmartCredential().onNext(new WalmartCredential("1001", "spid-1001", false));

    Object state = viewModel.getLoginStates().timeout(10, TimeUnit.SECONDS).blockingFirst();

    assertTrue(state instanceof LoginWithWalmartViewModel.LoginState.ValidSession);
    assertEquals("1001", prefs.getUserId());
    assertEquals("spid-1001", prefs.getUserSpid());
    assertEquals("1001", tracker.identified);
  }

  @Test
  public void userWithoutHomesIsNotSaved() {
    viewModel.getWalmartCredential().onNext(new WalmartCredential("1002", "spid-1002", false));

    Object state = viewModel.getLoginStates().timeout(10, TimeUnit.SECONDS).blockingFirst();

    assertTrue(state instanceof LoginWithWalmartViewModel.LoginState.NoHomes);
    assertEquals(null, prefs.getUserId());
  }
}
