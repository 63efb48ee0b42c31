/*
 * Turns system network callbacks into a stream of Booleans: true is emitted when a network becomes
 * available and false when one is lost.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

import io.reactivex.rxjava3.core.ObservableEmitter;

/**
 * Each network gets its own callbacks, so with several networks a false for one may follow a true
 * for another.
 */
public final class NetworkAvailabilityCallback extends ConnectivityManager.NetworkCallback {
   public final ObservableEmitter<Boolean> emitter;

   public NetworkAvailabilityCallback(ObservableEmitter<Boolean> emitter) {
      this.emitter = emitter;
   }

   @Override
   public void onAvailable(Network network) {
      this.emitter.onNext(true);
   }

   @Override
   public void onLost(Network network) {
      this.emitter.onNext(false);
   }
}
