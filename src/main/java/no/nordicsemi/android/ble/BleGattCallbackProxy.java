/*
 * Links one BleDeviceProxy to the Nordic BLE library's GATT callback hooks. The required-service
 * check goes to the listener, which must also be a BleManager. The two lifecycle hooks only write
 * info lines under the BTDeviceProxy tag, with the device name in brackets.
 */
package no.nordicsemi.android.ble;

import android.bluetooth.BluetoothGatt;

import app.core.AppHelpers;
import app.di.BleDeviceProxy;

import logging.Logger2;

/**
 * GATT callback for a device that logs disconnection and service invalidation.
 */
public final class BleGattCallbackProxy extends BleManager.BleManagerGattCallback {
  public final BleDeviceProxy device;
  public final BleDeviceProxy.BleCallbacks listener;

  public BleGattCallbackProxy(BleDeviceProxy device, BleDeviceProxy.BleCallbacks listener) {
    this.device = device;
    this.listener = listener;
  }

  /** The services are checked by the manager this callback belongs to. */
  @Override
  protected boolean isRequiredServiceSupported(BluetoothGatt gatt) {
    // The cast throws ClassCastException if the listener given to the constructor does not extend
    // BleManager.
    return ((BleManager) listener).isRequiredServiceSupported(gatt);
  }

  @Override
  public void onDeviceDisconnected() {
    BleDeviceProxy.Companion companion = BleDeviceProxy.Companion;
    // This only logs; neither the device nor the listener is changed or notified.
    Logger2.tag("BTDeviceProxy").info(AppHelpers.appendStrings(new StringBuilder("["), device.deviceName, "] BleManagerGattCallback.onDeviceDisconnected"));
  }

  @Override
  public void onServicesInvalidated() {
    BleDeviceProxy.Companion companion = BleDeviceProxy.Companion;
    Logger2.tag("BTDeviceProxy").info(AppHelpers.appendStrings(new StringBuilder("["), device.deviceName, "] BleManagerGattCallback.onServicesInvalidated"));
  }
}
