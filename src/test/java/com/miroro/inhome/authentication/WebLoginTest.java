/*
 * The tests drive the login fragment inside a Robolectric activity against a local backend, with a
 * hand-built view model handed to the fragment through the injecting application. setUp must build
 * the backend, session, environment and view model before the fragment is attached, because
 * attaching is when the injector runs. Each test posts the login form directly, gives the fragment
 * the resulting redirect URL and reads the first login state the view model emits. tearDown closes
 * the backend after each test.
 */
package com.miroro.inhome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.test.core.app.ApplicationProvider;
import app.config3.Environment2;
import app.ui2.ViewModelFactory;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import javax.inject.Provider;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Backend;
import testsupport.InjectingApp;
import testsupport.RecordingTracker;
import testsupport.Session;

/**
 * The login fragment loads the environment's login page; the page's redirect with cid and
 * spid becomes the credential, which signs a member in and saves the session.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class WebLoginTest {
  private Backend backend;
  private Session session;
  private Environment2 env;
  private LoginWithWalmartViewModel viewModel;
  private LoginWithWalmartFragment fragment;
  private final RecordingTracker tracker = new RecordingTracker();

  @Before
  public void setUp() throws Exception {
    backend = new Backend();
    Context context = ApplicationProvider.getApplicationContext();
    env = new Environment2.Local(backend.url);
    session = new Session(context, backend.url, tracker);
    // The view model shares the session's manager and prefs and the recording tracker, so whatever
    // sign-in saves is visible to the assertions through session.prefs and tracker.identified.
    viewModel = new LoginWithWalmartViewModel(new ImplAuthService(backend.retrofit), session.manager,
        tracker, session.prefs, env.getLoginUrl(), env);
    // The provider always returns this one instance, so the fragment and the test observe the same
    // view model.
    Provider<ViewModel> provider = () -> viewModel;
    ViewModelFactory factory = new ViewModelFactory(
        Collections.singletonMap(LoginWithWalmartViewModel.class, provider));
    // Must be set before commitNow below, since injection during attach is what assigns
    // viewModelFactory; it casts every injected instance to the fragment type.
    InjectingApp.injector = instance -> ((LoginWithWalmartFragment) instance).viewModelFactory = factory;
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    fragment = new LoginWithWalmartFragment();
    // commitNow runs the transaction synchronously, so the fragment's binding and WebView exist
    // before any test body runs.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  /** Posts the login page's form as the WebView would and returns the redirect it answers with. */
  private String submitLoginForm(String username) throws Exception {
    // Redirects are not followed, so the response keeps the Location header instead of being
    // replaced by the target's response.
    OkHttpClient client = new OkHttpClient.Builder().followRedirects(false).build();
    Request request = new Request.Builder().url(env.getLoginUrl())
        .post(new FormBody.Builder().add("username", username).add("password", "secret").build()).build();
    try (Response response = client.newCall(request).execute()) {
      // The Location header holds a path here; prefixing the backend URL gives the absolute URL
      // the WebView would be asked to navigate to.
      return backend.url + response.header("Location");
    }
  }

  @Test
  public void loginPageRedirectSignsTheMemberIn() throws Exception {
    assertEquals(env.getLoginUrl(), shadowOf(fragment.getBinding().webView).getLastLoadedUrl());
    // The login page itself is not intercepted (false); only the redirect after the form post is
    // (true on the next call), and that is what starts sign-in.
    assertFalse(LoginWithWalmartFragment.handleNavigation(fragment, env.getLoginUrl()));

    assertTrue(LoginWithWalmartFragment.handleNavigation(fragment, submitLoginForm("dana@mail.example")));

    // The timeout turns a missing emission into a failure after ten seconds instead of a hang;
    // blockingFirst takes only the first state.
    Object state = viewModel.getLoginStates().timeout(10, TimeUnit.SECONDS).blockingFirst();
    assertTrue(state instanceof LoginWithWalmartViewModel.LoginState.ValidSession);
    assertEquals("1001", session.prefs.getUserId());
    assertEquals("spid-1001", session.prefs.getUserSpid());
    assertEquals("1001", tracker.identified);
  }

  @Test
  public void userWithoutHomesIsNotSaved() throws Exception {
    assertTrue(LoginWithWalmartFragment.handleNavigation(fragment, submitLoginForm("sam@mail.example")));

    Object state = viewModel.getLoginStates().timeout(10, TimeUnit.SECONDS).blockingFirst();
    assertTrue(state instanceof LoginWithWalmartViewModel.LoginState.NoHomes);
    // For a member with no homes nothing is persisted, so the stored user id stays null.
    assertEquals(null, session.prefs.getUserId());
  }
}
