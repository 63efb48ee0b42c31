/*
 * Builds SignInActivity through InjectingApp, whose static injector hook the test sets to fill the
 * activity's fields by hand. A ViewModelFactory maps the two view model classes to providers built
 * on the Accounts fixture and an ImplAuthService over the local Backend. The fragment injector
 * gives SignInHomeFragment that same factory. After the landing views are checked, the test
 * registers a browser activity so the trial button's web intent can resolve, then reads the
 * address of the intent it started.
 */
package com.miroro.inhome.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;
import androidx.lifecycle.ViewModel;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;
import app.config3.Environment2;
import app.ui2.ViewModelFactory;
import com.miroro.inhome.R;
import com.miroro.inhome.data.AppEnvironmentPrefManager;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import javax.inject.Provider;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Accounts;
import testsupport.Backend;
import testsupport.InjectingApp;
import testsupport.RecordingTracker;

/**
 * SignInActivity opens on the landing screen, its carousel and its "Log in" button; "Start
 * free trial" opens the test host's sign-up page in the browser.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class SignInLandingTest {
  private final Backend backend;

  /**
   * JUnit makes a new instance for each test method, so each test gets its own Backend, closed in
   * tearDown.
   */
  public SignInLandingTest() throws Exception {
    backend = new Backend();
  }

  @After
  public void tearDown() {
    backend.close();
  }

  @Test
  public void signInActivityShowsTheLandingScreen() throws Exception {
    Context context = ApplicationProvider.getApplicationContext();
    Accounts accounts = new Accounts(context, backend);
    // Clearing the session keeps the screen on the landing page rather than a signed-in path.
    accounts.session.manager.clearSession();
    RecordingTracker tracker = new RecordingTracker();
    Map<Class<? extends ViewModel>, Provider<ViewModel>> models = new HashMap<>();
    // Each provider builds a new view model on every request, all sharing this tracker and the
    // Accounts store.
    models.put(SignInViewModel.class, () -> new SignInViewModel(accounts.session.prefs, tracker,
        accounts.store, new AppEnvironmentPrefManager(context)));
    models.put(SignInHomeViewModel.class, () -> new SignInHomeViewModel(
        new ImplAuthService(backend.retrofit), new Environment2.Local(backend.url), tracker));
    ViewModelFactory factory = new ViewModelFactory(models);
    // For any SignInHomeFragment the injector sets its viewModelFactory to the same factory the
    // activity gets.
    Provider<AndroidInjector.Factory<?>> fragmentFactory = () ->
        (AndroidInjector.Factory<SignInHomeFragment>) fragment -> target -> target.viewModelFactory = factory;
    // Set before the activity is built, since this hook is what fills the activity's fields when
    // it asks to be injected; the second map, for other kinds of injection, is empty.
    InjectingApp.injector = instance -> {
      SignInActivity activity = (SignInActivity) instance;
      activity.viewModelFactory = factory;
      activity.authPrefManager = accounts.session.prefs;
      activity.fragmentInjector = DispatchingAndroidInjector_Factory.newInstance(
          Collections.singletonMap(SignInHomeFragment.class, fragmentFactory), Collections.emptyMap());
    };

    SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();

    Button login = activity.findViewById(R.id.login);
    assertEquals(context.getString(R.string.log_in), login.getText().toString());
    assertTrue(login.isShown());
    assertEquals(30, ((ViewPager2) activity.findViewById(R.id.on_boarding_slider)).getAdapter().getItemCount());

    // Robolectric's package manager has no browser to begin with, so one is registered with a
    // VIEW, DEFAULT and https filter for the trial link to resolve to.
    ComponentName browser = new ComponentName("browser", "browser.Browser");
    IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
    web.addCategory(Intent.CATEGORY_DEFAULT);
    web.addDataScheme("https");
    shadowOf(context.getPackageManager()).addActivityIfNotPresent(browser);
    shadowOf(context.getPackageManager()).addIntentFilterForActivity(browser, web);
    activity.findViewById(R.id.start_trial).performClick();
    // getNextStartedActivity takes the intent the click started, whose data must be the sign-up
    // page on the test host.
    assertEquals("https://www-teflon.retailer.example/plus/inhomeAddress",
        shadowOf(activity).getNextStartedActivity().getDataString());
  }
}
