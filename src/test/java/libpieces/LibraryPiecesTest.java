package libpieces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import androidx.test.core.app.ApplicationProvider;
import com.miroro.inhome.core.models.extensions.ObservableExtensionsKt;
import io.reactivex.rxjava3.disposables.Disposable;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import ui.events.ViewClickObservable;

/**
 * Job 6: the tree's copy of RxBinding's view clicks, as the box card's installation rows use it
 * (throttled, disposed with the row's holder).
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
    assertEquals(1, clicks.get());

    subscription.dispose();
    assertFalse(button.hasOnClickListeners());
  }
}
