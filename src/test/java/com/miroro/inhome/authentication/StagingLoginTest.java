/*
 * Builds StagingLoginViewModel on an ImplAuthService over the local Backend, a Session's manager
 * and the backend's login page address. Each test sends an email with one fixed password, then
 * blocks on an Rx stream with a 10 s timeout. The known account must emit a ValidSession
 * navigation event and store its spid. The unknown one must produce a Failure load state with its
 * message.
 */
package com.miroro.inhome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import app.ui2.LoadState;
import com.miroro.inhome.authentication.proxyauth.StagingLoginViewModel;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Backend;
import testsupport.RecordingTracker;
import testsupport.Session;

/**
 * The staging login page's reply carries the credential, which signs the user in; the
 * request is the view model's own, sent to the stand-in on this machine (as the local
 * environment points it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StagingLoginTest {
  private Backend backend;
  private Session session;
  private StagingLoginViewModel viewModel;

  /**
   * Runs before each test, so each gets its own Backend and Session.
   */
  @Before
  public void setUp() throws Exception {
    backend = new Backend();
    session = new Session(ApplicationProvider.getApplicationContext(), backend.url, new RecordingTracker());
    viewModel = new StagingLoginViewModel(new ImplAuthService(backend.retrofit), session.manager,
        backend.url + "/login/mobile");
  }

  @After
  public void tearDown() {
    backend.close();
  }

  private void send(String email) {
    viewModel.sendCredentials(email, "secret");
  }

  @Test
  public void knownAccountSignsInWithItsCredential() {
    send("dana@mail.example");

    // blockingFirst waits for the first event; after 10 s with no event, timeout turns the wait
    // into an error instead of a hang.
    Object event = viewModel.getNavigateTo().timeout(10, TimeUnit.SECONDS).blockingFirst();

    assertTrue(event instanceof StagingLoginViewModel.NavigationEvent.ValidSession);
    assertEquals("spid-1001", session.prefs.getUserSpid());
  }

  @Test
  public void unknownAccountReportsAuthenticationFailure() {
    send("nobody@mail.example");

    LoadState state = viewModel.getLoadStatusSubject()
        .filter(s -> s instanceof LoadState.Failure).timeout(10, TimeUnit.SECONDS).blockingFirst();

    assertEquals("Authentication failed.", ((LoadState.Failure) state).getError().getMessage());
  }
}
