package com.miroro.inhome.lock.grocery_box;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import com.miroro.inhome.R;
import com.miroro.inhome.lock.view.LockRingView;
import devices.StandInBox;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import testsupport.BoxPage;

/**
 * The lock page of kim@mail.example, whose home's device is a grocery box, shows the box's
 * card with the state the stand-in box reports; holding the ring sweeps it (the press step) and opens
 * the box.
 */
// A sandbox of its own: the application's start sets process-wide state.
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(instrumentedPackages = {"com.miroro.inhome.lock.grocery_box"})
public class GroceryBoxCardTest {
  @Test
  public void theCardShowsTheBoxStateAndHoldingTheRingOpensIt() throws Exception {
    try (BoxPage page = new BoxPage()) {
      page.settle(() -> page.shows(R.id.lockState, "Locked"));
      assertEquals("5 Cedar Court, Springfield, IL 62705",
          ((TextView) page.home.findViewById(R.id.address)).getText().toString());

      View ring = page.home.findViewById(R.id.ringView);
      long now = SystemClock.uptimeMillis();
      ring.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
      for (int i = 0; i < 20; i++) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
      }
      assertTrue(((LockRingView) ring).getProgressSweep$inhome() > 0);
      ring.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 1, 1, 0));
      page.settle(() -> page.box.getLockState() == StandInBox.UNLOCKED
          && page.shows(R.id.lockState, "Unlocked"));
    }
  }
}
