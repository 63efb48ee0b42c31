/*
 * Turns network callbacks into a stream of booleans: true each time a network becomes available
 * and false each time one is lost, with no count kept of networks still up.
 */
package app.core;

import android.net.ConnectivityManager;
import android.net.Network;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final ObservableEmitter<Boolean> emitter;

    public NetworkStateCallback(ObservableEmitter<Boolean> observableEmitter) {
        this.emitter = observableEmitter;
    }

    @Override
    public void onAvailable(Network network) {
        this.emitter.onNext(Boolean.TRUE);
    }

    @Override
    public void onLost(Network network) {
        this.emitter.onNext(Boolean.FALSE);
    }
}
