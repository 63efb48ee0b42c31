/*
 * Turns Bluetooth adapter state broadcasts into booleans pushed to an RxJava emitter: true for
 * STATE_ON, false for every other state.
 */
package app.di;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import io.reactivex.rxjava3.core.ObservableEmitter;

public final class BluetoothStateReceiver extends BroadcastReceiver {
  public final ObservableEmitter<Boolean> emitter;

  public BluetoothStateReceiver(ObservableEmitter<Boolean> emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    var ext = intent == null ? null : intent.getExtras();
    var value = ext == null ? null : ext.get(BluetoothAdapter.EXTRA_STATE);
    // A missing intent, missing extras or non-Integer extra becomes -1, so it emits false.
    int state = value instanceof Integer ? ((Integer)value) : -1;
    if (state != BluetoothAdapter.STATE_ON) {
      emitter.onNext(false);
    } else {
      emitter.onNext(true);
    }
  }
}
