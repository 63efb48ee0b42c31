/*
 * Pairs a partner lock through the pairing link, then signs in twice through LevelLockDelegate
 * against the server's stored link record and reads the battery signal after each sign-in. With
 * the record's recovery token swapped for another value, the sign-in returns Result2.Error and the
 * battery source reports Unknown. With the saved token put back, the sign-in returns Success(true)
 * and the source reports Low. The order matters because each battery read sees the state the
 * sign-in just before it left.
 */
package com.miroro.inhome.level;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import app.injection.AppComponent;
import app.prefs.Result2;
import app.ui2.SignalLevel;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miroro.inhome.InHomeApplication;
import com.miroro.inhome.level.pairing.PairLevelAccountActivity;
import com.miroro.inhome.lock.contracts.controller.LevelLockDelegate;
import java.util.ArrayList;
import java.util.List;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.LockPage;

/**
 * The partner lock's sign-in by the home's recovery key (LevelLockDelegate, as the dashboard signs
 * in) after pairing: a key the account doesn't carry is refused and the battery signal stays
 * unknown; the home's own key signs in, and the signal is the lock's low battery.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.level.battery"})
public class LevelBatterySignalTest {
  // Starts delegate.logIn as a coroutine on the unconfined dispatcher, so it runs on the calling
  // thread until it first suspends. The unchecked cast of the Deferred's value to Result2<Boolean>
  // is why the warning is suppressed.
  @SuppressWarnings("unchecked")
  private static Result2<Boolean> logIn(LockPage page, LevelLockDelegate delegate) throws Exception {
    Deferred<Object> call = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getUnconfined(),
        CoroutineStart.DEFAULT, (scope, continuation) -> delegate.logIn(continuation));
    // getCompleted throws while the Deferred is still active, so the call must have finished
    // before it is read.
    page.settle(call::isCompleted);
    return (Result2<Boolean>) call.getCompleted();
  }

  // The list is returned as it stands when observe returns, so the assertions see only the levels
  // delivered by then.
  private static List<SignalLevel> battery() {
    List<SignalLevel> levels = new ArrayList<>();
    new LevelBatterySource().observe(level -> {
      levels.add(level);
      // The observer is a Kotlin function type returning Unit, so the Java lambda must return
      // Unit.INSTANCE.
      return kotlin.Unit.INSTANCE;
    });
    return levels;
  }

  @Test
  public void theBatterySignalFollowsTheSignInByTheHomesRecoveryKey() throws Exception {
    try (LockPage page = new LockPage("5001", "spid-5001", "h-5001")) {
      // These two invitations pair successfully, and the activity starting its next screen marks
      // the pairing as finished.
      PairLevelAccountActivity pairing = Robolectric.buildActivity(PairLevelAccountActivity.class,
          new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/level/pair"
              + "?customerInvitation=00005011-0000-4000-8000-000000005011"
              + "&serviceInvitation=00005012-0000-4000-8000-000000005012"))).setup().get();
      page.settle(() -> shadowOf(pairing).peekNextStartedActivity() != null);
      // The delegate is built from the application's own graph, so it shares the SDK bridge, user
      // store and service the app uses.
      AppComponent component = (AppComponent) ((InHomeApplication) page.app).applicationInjector();
      LevelLockDelegate delegate = new LevelLockDelegate(component.zalveRenBridge.get(),
          component.userStore.get(), component.levelLockService.get());
      JsonObject link = page.backend.find("level_links", "home_id", "h-5001");
      // Kept so the original token can be restored after the refused sign-in.
      JsonElement homeKey = link.get("recovery_token");

      link.addProperty("recovery_token", "WR0NGK3YWR0NGK3Y");
      assertTrue(logIn(page, delegate) instanceof Result2.Error);
      assertEquals(List.of(SignalLevel.Unknown.INSTANCE), battery());

      link.add("recovery_token", homeKey);
      assertEquals(true, ((Result2.Success<?>) logIn(page, delegate)).getItem());
      assertEquals(List.of(SignalLevel.Low.INSTANCE), battery());
    }
  }
}
