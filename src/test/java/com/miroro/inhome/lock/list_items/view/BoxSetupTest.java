package com.miroro.inhome.lock.list_items.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.miroro.inhome.R;
import com.miroro.inhome.onboarding.OnBoardingActivity;
import com.miroro.inhome.onboarding.OnBoardingCompletionFragment;
import com.miroro.inhome.onboarding.fennonix.FennoNixPairingFragment;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import steps.ScreenTransition;
import testsupport.BoxPage;

/**
 * The lock page of ivy@mail.example, whose box (106) is not set
 * up yet and whose installation appointment has passed, offers to set the box up; that opens the
 * wizard's grocery-box flow, whose pairing step installs and provisions the box from its QR code
 * through the kit, against the stand-in box and box cloud, and ends on the completion screen.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.list_items.view"})
public class BoxSetupTest {
  @Test
  public void theBoxRowOpensTheWizardWhosePairingProvisionsTheBox() throws Exception {
    try (BoxPage page = new BoxPage("8c1f4e2b-3a7d-4b9e-9f2c-6d5e0a1b7c38", "spid-1008", "106")) {
      page.settle(() -> page.shows(R.id.inhomeAlmost, "Your grocery box is ready to set up"));
      page.home.findViewById(R.id.setUpMyFennoNix).performClick();
      Intent wizard = shadowOf(page.home).getNextStartedActivity();
      assertEquals("grocery_box", wizard.getStringExtra("arg_context"));

      OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class, wizard).setup().get();
      // the wizard's first step shown (its steps load first, then it shows one: a jump before that is undone)
      page.settle(() -> !activity.getViewModel().getSteps().isEmpty()
          && activity.getSupportFragmentManager().findFragmentById(R.id.rootContainer) != null);
      // the scanner's code, then the wizard's last grocery-box step: pairing
      activity.getViewModel().setPendingInput("B:BX-106*H:0a1b2c3d4e5f6072*M:GB");
      activity.getViewModel().setStepIndex(activity.getViewModel().getSteps().size() - 1);
      activity.replaceFragment(new FennoNixPairingFragment(), ScreenTransition.None.INSTANCE);
      // the kit's whole exchange with the box and the box cloud (a minute at most on a busy machine)
      BooleanSupplier completed = () -> activity.getSupportFragmentManager().getFragments().stream()
          .anyMatch(shown -> shown instanceof OnBoardingCompletionFragment && shown.isResumed());
      for (int i = 0; i < 1200 && !completed.getAsBoolean(); i++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
      }
      assertTrue(completed.getAsBoolean());

      assertTrue(page.backend.server.find("locks", "id", "106").get("provisioned").getAsBoolean());
      assertEquals("1.1.0", page.box.getFirmware());
    }
  }
}
