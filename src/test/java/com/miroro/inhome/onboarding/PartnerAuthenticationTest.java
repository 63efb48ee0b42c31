/*
 * Exercises PartnerAuthenticationViewModel without any UI. setUp signs user 1001 in by fetching
 * the profile through ImplAuthService and storing it in the session manager, sets the installation
 * type to a partner installation, and builds the view model on the test Backend's Retrofit. The
 * test asks the view model for the partner's login url and requests it over HTTP without following
 * redirects, reading the code the sign-in page hands back. It sends that code twice: the first
 * send lists the doors through its callback, and the second must throw.
 */
package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.net.Uri;
import androidx.test.core.app.ApplicationProvider;
import app.inhome.ui.DeviceSelectionContext;
import app.inhome.ui.InstallationType;
import app.prefs.Result2;
import com.miroro.inhome.authentication.ImplAuthService;
import com.miroro.inhome.data.models.Door;
import com.miroro.inhome.data.models.DoorsList;
import com.miroro.inhome.data.models.Partner;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.onboarding.partners.PartnerAuthenticationViewModel;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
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
import testsupport.RecordingTracker;

/** Garage-door partner sign-in: the web sign-in's redirect code links the account and finds its doors. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PartnerAuthenticationTest {
  private Backend backend;
  private PartnerAuthenticationViewModel viewModel;

  @Before
  public void setUp() throws Exception {
    // A fresh Backend is made for each test and closed in tearDown, so each test starts from the
    // same data.
    backend = new Backend();
    Accounts accounts = new Accounts(ApplicationProvider.getApplicationContext(), backend);
    // blockingFirst waits for the first profile the Observable emits, so the session is set before
    // the view model is created.
    UserProfile profile = new ImplAuthService(backend.retrofit).getUserProfileBySpid("1001").blockingFirst();
    accounts.store.getUserRepository().getSessionManager().setUserProfile(profile);
    DeviceSelectionContext selection = new DeviceSelectionContext();
    // The view model's partner comes from this selection; signInRedirect reads it back through
    // getPartner.
    selection.setInstallationType(new InstallationType.PartnerInstallation(Partner.OHD.INSTANCE));
    viewModel = new PartnerAuthenticationViewModel(new ImplOnBoardingService(backend.retrofit, null, accounts.store),
        new RecordingTracker(), accounts.store, selection);
  }

  @After
  public void tearDown() {
    backend.close();
  }

  /** What the partner's sign-in page redirects the web view to. */
  private String signInRedirect() throws Exception {
    // The cast below assumes a Success; an Error result would fail the test with a
    // ClassCastException.
    Result2<?> url = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
        (scope, c) -> viewModel.getPartnerLoginUrl(viewModel.getPartner(), c));
    // The redirect_uri is appended with "&", which relies on the returned url already having a
    // query string.
    HttpURLConnection page = (HttpURLConnection) new URL(((Result2.Success<?>) url).getItem()
        + "&redirect_uri=inhome://redirect").openConnection();
    // With redirects off, the response's Location header holds the redirect target carrying the
    // code, instead of that target being fetched.
    page.setInstanceFollowRedirects(false);
    return page.getHeaderField("Location");
  }

  @Test
  public void redirectCodeLinksThePartnerAndListsItsDoorsAndAnUsedCodeFails() throws Exception {
    String redirect = signInRedirect();
    assertTrue(redirect.startsWith("inhome://redirect?"));
    String code = Uri.parse(redirect).getQueryParameter("code");

    List<String> doors = new ArrayList<>();
    // The callback collects door names in the order the list gives them, so the assertEquals on
    // the list also checks their order.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> viewModel.sendCode(code, Partner.OHD.INSTANCE,
        (DoorsList list) -> {
          for (Door door : list.getDoors()) doors.add(door.getName());
          return kotlin.Unit.INSTANCE;
        }, c));
    assertEquals(List.of("Left bay", "Right bay"), doors);

    // The refusal propagates out of runBlocking; catching any Exception accepts whatever type it
    // takes.
    try {
      BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> viewModel.sendCode(code, Partner.OHD.INSTANCE,
          list -> kotlin.Unit.INSTANCE, c));
      fail("a code is good once");
    } catch (Exception expected) {
      // the fragment shows the sign-in error
    }
  }
}
