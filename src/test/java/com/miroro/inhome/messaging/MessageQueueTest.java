/*
 * Drives ImplMessageDispatcher directly from Java by calling its suspend functions through
 * runBlocking, with the continuation passed by hand. Two Watchers feed it through their
 * MutableLiveData, and the test records every value the dispatcher's output LiveData emits. After
 * the first message is shown, setItem hands it back to its watcher and clears the output, and
 * refresh brings up the remaining message. waitFor idles the main looper between polls, because
 * LiveData delivers to observers on it.
 */
package com.miroro.inhome.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import app.feedback.RankedItem;
import com.miroro.inhome.messaging.message.core.impl.ImplMessageDispatcher;
import itemstore.ItemSource;
import java.util.ArrayList;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import testsupport.InjectingApp;

/**
 * The home's message queue shows one message at a time, the highest ranked first after
 * the watchers go quiet, and hands a consumed message back to its watcher before showing the next.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectingApp.class)
public class MessageQueueTest {

  /** A watcher whose messages the test posts, keeping what the queue hands back. */
  static final class Watcher<T extends RankedItem> implements ItemSource<T> {
    /**
     * Returned by messageSource; the test posts into it with setValue on the main thread.
     */
    final MutableLiveData<T> messages = new MutableLiveData<>();
    /**
     * Filled only through addItem, which records what the dispatcher hands back.
     */
    final List<T> consumed = new ArrayList<>();
    /**
     * Kept so getItemClass can turn it into a KClass, for example RankedItem.Second.class into its
     * Kotlin class.
     */
    final Class<T> type;

    Watcher(Class<T> type) { this.type = type; }

    @Override public void addItem(T item) { consumed.add(item); }
    @Override public KClass<T> getItemClass() { return JvmClassMappingKt.getKotlinClass(type); }
    /**
     * Returns the LiveData at once without suspending, so the continuation is never used.
     */
    @Override public Object messageSource(Continuation<? super LiveData<T>> continuation) { return messages; }
  }

  @Test
  public void showsTheHighestRankedMessageThenTheNextOnceConsumed() throws Exception {
    ImplMessageDispatcher queue = new ImplMessageDispatcher();
    Watcher<RankedItem.Second> update = new Watcher<>(RankedItem.Second.class);
    Watcher<RankedItem.FeedbackEntry> feedback = new Watcher<>(RankedItem.FeedbackEntry.class);
    // runBlocking waits for each suspend call to finish, so update is registered before feedback.
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> queue.addWatcher(update, cont));
    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> queue.addWatcher(feedback, cont));
    // The cast is needed because runBlocking returns Object when called from Java.
    LiveData<RankedItem> shown = (LiveData<RankedItem>) BuildersKt.runBlocking(
        EmptyCoroutineContext.INSTANCE, (scope, cont) -> queue.observeItems(cont));
    List<RankedItem> seen = new ArrayList<>();
    // observeForever needs no lifecycle owner, and seen receives every emitted value, nulls
    // included.
    shown.observeForever(seen::add);

    // Kept by reference so the later checks compare against this exact entry.
    RankedItem.FeedbackEntry completed = new RankedItem.FeedbackEntry(null);
    update.messages.setValue(RankedItem.Second.INSTANCE);
    // update's message was set first, yet the check below expects this feedback entry to be shown.
    feedback.messages.setValue(completed);
    // A second message of a class already queued is dropped.
    feedback.messages.setValue(new RankedItem.FeedbackEntry(null));
    waitFor(() -> !seen.isEmpty());
    assertEquals(completed, shown.getValue());

    // No wait follows: the hand-back to feedback's addItem and the cleared output are checked
    // right away.
    queue.setItem(completed);
    assertEquals(List.of(completed), feedback.consumed);
    assertNull(shown.getValue());
    // The next message appears only after refresh, so the test waits again.
    queue.refresh();
    waitFor(() -> shown.getValue() != null);
    assertEquals(RankedItem.Second.INSTANCE, shown.getValue());
  }

  /**
   * Polls every 50 ms for up to 60 seconds and returns silently on timeout, leaving the caller's
   * assertions to report the failure.
   */
  private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
    for (long end = System.currentTimeMillis() + 60_000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(50);
    }
  }
}
