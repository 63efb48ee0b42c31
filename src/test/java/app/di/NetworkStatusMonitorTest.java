/*
 * Subscribes to NetworkStatusMonitor.isOnline on the trampoline scheduler, then calls the
 * callbacks that the monitor registered with the shadow ConnectivityManager. A loss followed by
 * two availabilities of one network yields true, false, true, so the repeated availability emits
 * nothing. Disposing the subscription unregisters every callback.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import androidx.test.core.app.ApplicationProvider;
import io.reactivex.rxjava3.observers.TestObserver;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetwork;

/**
 * The SDK's network monitor: the phone's state at once, then
 * each change of the default network, repeats dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkStatusMonitorTest {
  @Test
  public void followsTheDefaultNetwork() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    TestObserver<Boolean> states =
        new NetworkStatusMonitor(app, Schedulers.trampoline()).isOnline().test();
    // The first value reflects the state at subscription, before any callback fires; here it is
    // true.
    states.awaitCount(1);
    ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    Network network = ShadowNetwork.newInstance(1);
    // Every registered callback is driven, so the test does not depend on which one the monitor
    // added.
    for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
      callback.onLost(network);
      callback.onAvailable(network);
      callback.onAvailable(network);
    }
    states.awaitCount(3);
    states.assertValues(true, false, true);
    states.dispose();
    // Zero callbacks after dispose shows that unsubscribing unregisters from ConnectivityManager.
    assertEquals(0, shadowOf(manager).getNetworkCallbacks().size());
  }
}
