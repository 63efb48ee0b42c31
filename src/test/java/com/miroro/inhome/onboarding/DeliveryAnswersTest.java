/*
 * Exercises ImplOnBoardingService.updateDeliveryDetails against a local Backend. The profile for
 * member 1001 is fetched with ImplAuthService and placed on the session manager of the Accounts
 * store before the service is built. The suspend update runs under runBlocking, and the test
 * checks both the returned profile and the home record the server keeps.
 */
package com.miroro.inhome.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import app.prefs.Result2;
import com.google.gson.JsonObject;
import com.miroro.inhome.authentication.ImplAuthService;
import com.miroro.inhome.data.models.UserProfile;
import com.miroro.inhome.data.models.UserProfileKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.Accounts;
import testsupport.Backend;

/** A delivery question's answer goes to the server and into the signed-in profile. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DeliveryAnswersTest {

  @Test
  public void answerIsStoredOnTheHomeAndInTheProfile() throws Exception {
    // try-with-resources closes the Backend whether or not the assertions pass.
    try (Backend backend = new Backend()) {
      Accounts accounts = new Accounts(ApplicationProvider.getApplicationContext(), backend);
      UserProfile profile = new ImplAuthService(backend.retrofit).getUserProfileBySpid("1001").blockingFirst();
      // Seeds the session with the server's own profile for member 1001 before any update.
      accounts.store.getUserRepository().getSessionManager().setUserProfile(profile);
      ImplOnBoardingService service = new ImplOnBoardingService(backend.retrofit, null, accounts.store);

      // Only the fifth field is set, to true, and the others are null. The assertions below read
      // that field as has-pets.
      UserProfile.DeliveryDetail pets = new UserProfile.DeliveryDetail(null, null, null, null, true, null, null, null);
      Result2<?> saved = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
          (scope, c) -> service.updateDeliveryDetails("1001", "h-1001", pets, c));

      // The cast assumes a Success; any other Result2 would throw ClassCastException here.
      UserProfile updated = (UserProfile) ((Result2.Success<?>) saved).getItem();
      assertEquals(Boolean.TRUE, UserProfileKt.selectedHome(updated).getDelivery_details().getHasPets());
      // Reads the stored JSON directly to check the server side, where the field is the snake-case
      // "has_pets" inside "delivery_details".
      JsonObject home = backend.server.find("homes", "id", "h-1001");
      assertTrue(home.getAsJsonObject("delivery_details").get("has_pets").getAsBoolean());
    }
  }
}
