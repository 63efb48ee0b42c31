package co.evmeto.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The SDK's lock widget: once laid out its padding follows its size, an unlocked state
 * slides the corner pieces apart and a locked state brings them back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, instrumentedPackages = {"co.evmeto.sdk.widget"})
public class ZalveRenLockLayoutTest {
  @Test
  public void unlockedSlidesTheCornersApartAndLockedBringsThemBack() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // As a host app starts the SDK (a sandbox of its own: the SDK starts once a process).
    ZalveRen.INSTANCE.initialize(activity.getApplication(), "test", ZalveRen.Environment.PRODUCTION);
    ZalveRenLockLayout lock = new ZalveRenLockLayout(activity);
    activity.setContentView(lock, new ViewGroup.LayoutParams(200, 200));
    idle(200);
    View root = lock.findViewById(R.id.lock_layout_animation_root);
    View lowerLeft = lock.findViewById(R.id.lock_layout_lower_left);
    assertEquals(View.VISIBLE, root.getVisibility());
    assertEquals(30, lock.getPaddingLeft());
    assertEquals(13, root.getPaddingLeft());

    lock.getStateRelay().accept(ZalveRenLockLayout.LockState.UNLOCKED);
    idle(1000);
    assertEquals(-13f, lowerLeft.getTranslationX(), 0.01f);
    assertEquals(13f, lowerLeft.getTranslationY(), 0.01f);
    assertFalse(lock.getLockedRelay().getValue());

    lock.getStateRelay().accept(ZalveRenLockLayout.LockState.LOCKED);
    idle(1000);
    assertEquals(0f, lowerLeft.getTranslationX(), 0.01f);
    assertFalse(lock.getLockedRelay().getValue());
  }

  private static void idle(int millis) {
    for (int i = 0; i < millis / 50; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }
}
