/*
 * Each test builds its own objects and shares no state with the others; only the task test drives
 * the Robolectric main looper, idling it so that anything queued there runs.
 */
package libpieces;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import app.core.WrapperTask;
import app.support.AppSupport;
import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.google.android.play.core.tasks.RuntimeExecutionException;
import com.miroro.inhome.core.models.extensions.ObservableExtensionsKt;
import io.reactivex.rxjava3.disposables.Disposable;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeReference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import tasks.Task;
import tasks.TaskCompletionSource;
import ui.events.ViewClickObservable;

/**
 * The tree's copy of RxBinding's view clicks, as the box card's installation rows use it
 * (throttled, disposed with the row's holder). The tree's copy of Play Core's tasks: a listener
 * hears a task's end on the main thread, once, and a failed task hands its cause on. The tree's copies
 * of Bouncy Castle's hex decoder and P-521 field reduction, and of Kotlin reflection's Java type
 * of a type.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LibraryPiecesTest {
  @Test
  public void throttledClicksEmitOnceAndDisposeReleasesTheView() {
    View button = new View(ApplicationProvider.getApplicationContext());
    AtomicInteger clicks = new AtomicInteger();
    Disposable subscription = ObservableExtensionsKt.throttleClicks(new ViewClickObservable(button))
        .subscribe(unit -> clicks.incrementAndGet());

    button.performClick();
    button.performClick();
    // Two clicks with no time passing between them fall inside the throttle window, so only the
    // first reaches the subscriber.
    assertEquals(1, clicks.get());

    subscription.dispose();
    // Disposing must take the click listener off the view, so the view keeps no reference to the
    // subscriber afterwards.
    assertFalse(button.hasOnClickListeners());
  }

  @Test
  public void hexDecodesAndTheFieldPrimeReducesToZero() throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // The space between the two hex pairs is skipped and both letter cases are read: "0a FF"
    // decodes to the bytes 0x0a and 0xff, and the method returns the number of bytes written, 2.
    assertEquals(2, new WrapperTask(13).writeHex("0a FF", out));
    assertArrayEquals(new byte[] {0x0a, (byte) 0xff}, out.toByteArray());

    // Seventeen 32-bit words, the low sixteen all ones and the top word 511 (nine one bits), hold
    // 16 × 32 + 9 = 521 one bits, which is the P-521 prime 2^521 − 1; reducing the prime once must
    // leave zero in every word.
    int[] prime = new int[17];
    Arrays.fill(prime, -1);
    prime[16] = 511;
    AppSupport.reduceFieldOnce(prime);
    assertArrayEquals(new int[17], prime);
  }

  @Test
  public void aTypeTheStdlibMadeMapsToItsJavaClass() {
    // A TypeReference for String with no type arguments and not nullable maps back to the plain
    // String class.
    assertEquals(String.class, AppSupport.getJavaType(new TypeReference(
        Reflection.getOrCreateKotlinClass(String.class), Collections.emptyList(), false)));
  }

  @Test
  public void taskListenersHearTheEndOnTheMainThreadOnce() {
    TaskCompletionSource source = new TaskCompletionSource();
    AtomicInteger heard = new AtomicInteger();
    source.task.addOnCompleteListener(task -> {
      assertSame(Looper.getMainLooper(), Looper.myLooper());
      heard.incrementAndGet();
    });
    // The first trySetResult completes the task and returns true; the second finds it already
    // complete, returns false and does not replace the result.
    assertTrue(source.trySetResult("done"));
    assertFalse(source.trySetResult("again"));
    // Idling the main looper runs anything queued for it before the count is checked; the count
    // must be one despite the second trySetResult.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, heard.get());
    assertEquals("done", source.task.getResult());

    TaskCompletionSource failing = new TaskCompletionSource();
    IllegalStateException cause = new IllegalStateException("no pack");
    failing.trySetException(cause);
    Task<?> failed = failing.task;
    assertFalse(failed.isSuccessful());
    try {
      failed.getResult();
      fail("a failed task has no result");
    } catch (RuntimeExecutionException e) {
      // getResult on a failed task throws RuntimeExecutionException, whose cause is the very
      // exception passed to trySetException.
      assertSame(cause, e.getCause());
    }
  }
}
