/*
 * Starts the grocery-box onboarding wizard, then swaps in a pairing fragment whose SDK is a
 * dynamic proxy that counts getDevice calls and never answers. The test puts the binding into a
 * failed-setup state by hand, taps Retry, and waits for a second getDevice call. That second call
 * shows the setup flow ran again, and the test then checks the panel, message and progress bar.
 * The settle helper advances the main looper so the fade-out and its listener can run to
 * completion.
 */
package com.miroro.inhome.onboarding.fennonix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import com.miroro.inhome.onboarding.OnBoardingActivity;
import com.miroro.inhomekit.fennonix.FennoNixSDK;
import io.reactivex.rxjava3.core.Observable;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import steps.ScreenTransition;
import testsupport.SignedIn;

/**
 * The box pairing's retry: after a failed setup, "Retry" fades the failed panel out and the
 * PairingAnimationListener ends it (panel gone, error message cleared, the setup
 * flow started again, the progress bar shown).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.onboarding.fennonix"})
public class PairingRetryTest {
  // Counts setups through the proxy rather than through any screen state, so the second start is
  // seen directly.
  @Test
  public void retryClearsTheFailureAndStartsTheSetupAgain() throws Exception {
    try (SignedIn signedIn = new SignedIn("1001")) {
      // The grocery_box context extra picks the wizard flow whose first step the test waits for.
      OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class,
          new Intent(signedIn.app, OnBoardingActivity.class).putExtra("arg_context", "grocery_box")).setup().get();
      // A fragment with a nonzero id sits in a container, so a resumed one means the wizard has
      // shown its first step.
      settle(() -> activity.getSupportFragmentManager().getFragments().stream()
          .anyMatch(shown -> shown.getId() != 0 && shown.isResumed()));
      // the kit with no box found: each setup flow asks it for the device once
      AtomicInteger setups = new AtomicInteger();
      // Created by the test so its SDK can be injected before the fragment is attached and starts
      // a setup.
      FennoNixPairingFragment pairing = new FennoNixPairingFragment();
      // A Proxy implements the SDK interface at run time, so no real kit is reached.
      pairing.setFennoNixSdk((FennoNixSDK) Proxy.newProxyInstance(FennoNixSDK.class.getClassLoader(),
          new Class<?>[] {FennoNixSDK.class}, (proxy, method, args) -> {
            // Object methods reach the handler too. equals compares identity, hashCode uses the
            // identity hash, and toString returns "kit".
            if (method.getDeclaringClass() == Object.class) return method.getName().equals("equals") ? proxy == args[0]
                : method.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : "kit";
            // Every other SDK method returns null. Only getDevice marks a setup start.
            if (!method.getName().equals("getDevice")) return null;
            setups.incrementAndGet();
            // Observable.never neither emits nor ends, so each setup stays pending and the failure
            // comes only from the lines below.
            return Observable.never();
          }));
      activity.replaceFragment(pairing, ScreenTransition.None.INSTANCE);
      // Waits for both the binding and the first setup, so the count before Retry is exactly 1.
      settle(() -> pairing.getBinding() != null && setups.get() == 1);
      // the screen as a failed setup leaves it
      pairing.getBinding().failedCaseContainer.setVisibility(View.VISIBLE);
      pairing.getBinding().message.setText("The box did not answer");
      pairing.getBinding().progressBar.setVisibility(View.INVISIBLE);

      pairing.getBinding().retryUpdate.performClick();
      // The count reaches 2 only after the fade-out finishes and its listener starts the flow
      // again, so this also waits for the animation.
      settle(() -> setups.get() == 2);

      assertEquals(View.GONE, pairing.getBinding().failedCaseContainer.getVisibility());
      // The listener clears the error message to an empty string.
      assertEquals("", pairing.getBinding().message.getText().toString());
      assertEquals(View.VISIBLE, pairing.getBinding().progressBar.getVisibility());
    }
  }

  // Same polling as elsewhere: 50 ms of looper work plus a 20 ms sleep per pass, for at most 60
  // seconds, then the assertion.
  private static void settle(BooleanSupplier done) throws InterruptedException {
    long end = System.currentTimeMillis() + 60_000;
    while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
    }
    assertTrue("the screen did not get there", done.getAsBoolean());
  }
}
