// Stand-in for RxCentralBle's Bluetooth detector (com.uber.rxcentralble, not served by Maven Central;
// R8 name ph.b_2): the radio's capability as a relay, fed by a receiver of the adapter's state
// changes. Starting detection (publishing the current state and registering that receiver) is the
// tree's merged app.core.DispatchHandler's kind 0. Only the members the tree names.
package com.uber.rxcentralble.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.uber.rxcentralble.BluetoothDetector;

public class CoreBluetoothDetector {
    public final Context context;
    public final BehaviorRelay<BluetoothDetector.Capability> capabilityRelay = BehaviorRelay.create();
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
            capabilityRelay.accept(state == BluetoothAdapter.STATE_ON
                    ? BluetoothDetector.Capability.ENABLED : BluetoothDetector.Capability.DISABLED);
        }
    };

    public CoreBluetoothDetector(Context context) {
        this.context = context;
    }
}
